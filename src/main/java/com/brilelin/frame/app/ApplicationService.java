/*
 * Base Application that, when the process starts, records whether the build is debuggable,
 * initialises the shared utility, HTTP and routing libraries, and then calls the subclass's
 * init().
 */
package com.brilelin.frame.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.brilelin.frame.constants.LibAppConfig;
import com.lzy.okgo.OkGo;

/**
 * Application base: sets up the shared libraries; subclasses set up their own third-party ones in
 * init()
 */
public abstract class ApplicationService extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The flag is read from the installed app's info, so it follows the build type.
        LibAppConfig.IS_DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Utils.init(this);
        OkGo.getInstance().init(this);
        ARouter.init(this);
        // init() runs last, so subclasses can rely on the shared libraries being ready.
        init();
    }

    public abstract void init();
}
