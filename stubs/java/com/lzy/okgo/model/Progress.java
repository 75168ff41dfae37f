// Stand-in for OkGo 3.x (com.lzy.okgo), built on okhttp3: only the members this app calls.
package com.lzy.okgo.model;

/** How far a download has got. */
public class Progress {

    public String url;
    public String filePath;
    public String fileName;
    public long currentSize;
    /** -1 when the server sent no length. */
    public long totalSize = -1;
    public float fraction;

    @Override
    public String toString() {
        return "Progress{url=" + url + ", filePath=" + filePath + ", fileName=" + fileName
                + ", currentSize=" + currentSize + ", totalSize=" + totalSize + ", fraction=" + fraction + "}";
    }
}
