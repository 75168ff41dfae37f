/*
 * Builds one UMeng ShareAction for the chosen platform and fires it, either with an image or with
 * a web link that carries a title, description and optional thumbnail. Both entry points first map
 * the app's LibConstants.Type to a SHARE_MEDIA value. They return quietly when the activity is
 * null or the type has no mapping. Callers learn the outcome only by subscribing to
 * ShareResultEvent on the default EventBus.
 */
package com.brilelin.frame.service;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brilelin.frame.constants.LibConstants;
import com.brilelin.frame.data.event.ShareResultEvent;
import com.brilelin.frame.util.EventBusUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * UMeng sharing: shares an image or web page to WeChat, Moments, QQ, Qzone or Sina Weibo; the
 * result is posted as ShareResultEvent (true on success, false on failure or cancel)
 */
public class ShareService {

    /**
     * One listener is shared by every share call and holds no per-call data, so an event cannot be
     * tied to the share that caused it.
     */
    private static final UMShareListener SHARE_LISTENER = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            EventBusUtil.post(new ShareResultEvent(true));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A null throwable logs an empty message in place of one.
            LogUtils.e("share error: " + platform + " " + (t == null ? "" : t.getMessage()));
            EventBusUtil.post(new ShareResultEvent(false));
        }
    };

    /**
     * Shares an image
     */
    public static void shareImage(Activity activity, LibConstants.Type type, String title, String content, String imageUrl) {
        SHARE_MEDIA platform = getPlatform(type);
        // Null or unmapped types stop here, and no event is posted for them.
        if (activity == null || platform == null) {
            return;
        }
        // The image string goes to UMImage as given, and the title and description travel with it.
        UMImage image = new UMImage(activity, imageUrl);
        image.setTitle(title);
        image.setDescription(content);
        new ShareAction(activity).setPlatform(platform).withMedia(image).setCallback(SHARE_LISTENER).share();
    }

    /**
     * Shares a web link (title, description, thumbnail)
     */
    public static void shareImage(Activity activity, LibConstants.Type type, String title, String content, String imageUrl, String url) {
        // Same name as the image variant; the extra url argument selects this web-link share.
        SHARE_MEDIA platform = getPlatform(type);
        if (activity == null || platform == null) {
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // A thumbnail is attached only for a non-empty image string, so a link can be shared
        // without one.
        if (!StringUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(SHARE_LISTENER).share();
    }

    /**
     * Maps each supported Type one-to-one, with WXMOMENT becoming WEIXIN_CIRCLE; any other value
     * yields null.
     */
    private static SHARE_MEDIA getPlatform(LibConstants.Type type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case WEIXIN:
                return SHARE_MEDIA.WEIXIN;
            case WXMOMENT:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case QQ:
                return SHARE_MEDIA.QQ;
            case QZONE:
                return SHARE_MEDIA.QZONE;
            case SINA:
                return SHARE_MEDIA.SINA;
            default:
                return null;
        }
    }
}
