/*
 * Holds one process-wide TUIKitConfigs, created on the first getConfigs call, that carries the
 * TIMSdkConfig; getSdkConfig returns null until setSdkConfig runs, and the setter returns the
 * instance so calls can be chained.
 */
package com.garberia.social.uikit.config;

import com.tencent.imsdk.TIMSdkConfig;

/**
 * TUIKit config: the IM SDK's init config
 */
public class TUIKitConfigs {

    private static TUIKitConfigs sConfigs;
    private TIMSdkConfig sdkConfig;

    private TUIKitConfigs() {
    }

    public static TUIKitConfigs getConfigs() {
        if (sConfigs == null) {
            sConfigs = new TUIKitConfigs();
        }
        return sConfigs;
    }

    public TIMSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public TUIKitConfigs setSdkConfig(TIMSdkConfig timSdkConfig) {
        this.sdkConfig = timSdkConfig;
        return this;
    }
}
