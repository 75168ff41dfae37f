/*
 * Empty default hooks for a download; subclasses override only the success, failure or finish
 * callbacks they need.
 */
package com.brilelin.tokersold.callback;

import java.io.File;
import java.util.List;

public abstract class DownloadCallback {
    public void onSuccess(File file) {
    }

    public void onSuccess(List<String> filePaths, List<String> cachePaths) {
    }

    public void onFail(String msg) {
    }

    public void onFinished() {
    }
}
