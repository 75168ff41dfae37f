// Stand-in for Umeng share SDK (com.umeng.socialize): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares text (title, description, link or image url) to the platform's app with ACTION_SEND.
 * A platform with no app key, or whose app is not installed, reports onError.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String title;
    private String description;
    private String link;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        title = image.getTitle();
        description = image.getDescription();
        // Only the image url goes out, as text; the Umeng SDK sends the image itself.
        link = image.getImageUrl();
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        title = web.getTitle();
        description = web.getDescription();
        link = web.getUrl();
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        Throwable error = null;
        if (!PlatformConfig.isConfigured(platform)) {
            error = new IllegalStateException(platform + ": no app key configured");
        } else if (!isInstalled(platform.getAppPackage())) {
            error = new IllegalStateException(platform + ": app " + platform.getAppPackage() + " is not installed");
        } else {
            StringBuilder text = new StringBuilder();
            for (String part : new String[]{title, description, link}) {
                if (part != null && !part.isEmpty()) {
                    text.append(text.length() > 0 ? "\n" : "").append(part);
                }
            }
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .setPackage(platform.getAppPackage())
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, text.toString());
            try {
                activity.startActivity(intent);
            } catch (RuntimeException e) {
                error = e;
            }
        }
        final Throwable result = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (result == null) {
                    listener.onResult(platform);
                } else {
                    listener.onError(platform, result);
                }
            }
        });
    }

    private boolean isInstalled(String appPackage) {
        try {
            activity.getPackageManager().getPackageInfo(appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
