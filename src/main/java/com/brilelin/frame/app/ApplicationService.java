package com.brilelin.frame.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.brilelin.frame.constants.LibAppConfig;
import com.lzy.okgo.OkGo;

/**
 * 应用基类：公共库的初始化，子类在 init() 中继续初始化各自的三方库
 */
public abstract class ApplicationService extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LibAppConfig.IS_DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Utils.init(this);
        OkGo.getInstance().init(this);
        ARouter.init(this);
        init();
    }

    public abstract void init();
}
