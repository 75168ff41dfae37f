// Stand-in for Xiaomi MiPush SDK (com.xiaomi.mipush.sdk): only the members this app calls.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A push message (notification or pass-through). */
public class MiPushMessage implements Serializable {

    private String messageId;
    private String title;
    private String description;
    private String content;
    private boolean passThrough;

    public boolean isPassThrough() {
        return passThrough;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", title=" + title + ", description=" + description
                + ", content=" + content + ", passThrough=" + passThrough + "}";
    }
}
