/*
 * Supplies the third-party credentials that the CloudApplication base class asks for, by
 * overriding its protected getters. These cover an app id and secret pair for each login and share
 * platform, a Sina callback address, a push secret, and id and key pairs under the XiaoMi and
 * Meizu getters. Each getter returns a constant string, so changing any value means editing it
 * here and rebuilding the app.
 */
package com.brilelin.social;

import com.garberia.social.app.CloudApplication;

/**
 * App entry: third-party library keys. Placeholders only here; the release configuration supplies
 * the real keys.
 */
public class SocialApplication extends CloudApplication {

    @Override
    protected String getWxAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    @Override
    protected String getWxAppSecret() {
        return "YOUR_WECHAT_APP_SECRET";
    }

    @Override
    protected String getQQAppId() {
        return "YOUR_QQ_APP_ID";
    }

    @Override
    protected String getQQAppSecret() {
        return "YOUR_QQ_APP_SECRET";
    }

    @Override
    protected String getSinaAppId() {
        return "YOUR_SINA_APP_ID";
    }

    @Override
    protected String getSinaAppSecret() {
        return "YOUR_SINA_APP_SECRET";
    }

    @Override
    protected String getSinaCallBack() {
        return "http://sns.sina.example/callback";
    }

    @Override
    protected String getUmPushSecret() {
        return "YOUR_UMENG_PUSH_SECRET";
    }

    @Override
    protected String getXiaoMiId() {
        return "YOUR_XIAOMI_APP_ID";
    }

    @Override
    protected String getXiaoMiKey() {
        return "YOUR_XIAOMI_APP_KEY";
    }

    @Override
    protected String getMeizuId() {
        return "YOUR_MEIZU_APP_ID";
    }

    @Override
    protected String getMeizuKey() {
        return "YOUR_MEIZU_APP_KEY";
    }
}
