/*
 * Sets up third-party services for the app: the constructor rejects empty social-platform keys and
 * registers them with the sharing library, and init then configures analytics, push, instant
 * messaging and picker defaults. Subclasses supply every key through the abstract getters, which
 * are called from the constructor as well as from init. During init the keys are also copied into
 * static CloudAppConfig fields so other code can read them. Push registration runs at the end of
 * the analytics setup, after UMConfigure.init.
 */
package com.garberia.social.app;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.StrictMode;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.garberia.social.R;
import com.garberia.social.common.helps.NotProguard;
import com.garberia.social.constants.CloudAppConfig;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.ui.view.CustomTopBar;
import com.garberia.social.uikit.TUIKit;
import com.garberia.social.upush.UMessageHandler;
import com.garberia.social.upush.UNotificationClickHandler;
import com.garberia.social.upush.UPushService;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.app.ApplicationService;
import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.frame.util.ToastUtil;
import com.tencent.imsdk.session.SessionWrapper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.topbar.ITopBar;
import org.jaaksi.pickerview.util.Util;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

/**
 * 应用初始化相关配置
 */
@NotProguard
public abstract class CloudApplication extends ApplicationService {

    public static String userName = "";
    /**
     * Runs when the platform creates the Application object, so an empty WeChat, QQ or Sina value
     * stops the app before onCreate. Subclass getters execute here before the subclass's own field
     * initializers have run, so they should return constants rather than instance fields.
     */
    public CloudApplication() {
        super();
        if (StringUtil.isEmpty(getWxAppId()) || StringUtil.isEmpty(getWxAppSecret()) ||
                StringUtil.isEmpty(getQQAppId()) || StringUtil.isEmpty(getQQAppSecret()) ||
                StringUtil.isEmpty(getSinaAppId()) || StringUtil.isEmpty(getSinaAppSecret()) ||
                StringUtil.isEmpty(getSinaCallBack())) {
            throw new NullPointerException("初始化失败，请填写第三方库密钥");
        }
        // 注入三方库密钥
        PlatformConfig.setWeixin(getWxAppId(), getWxAppSecret());
        PlatformConfig.setSinaWeibo(getSinaAppId(), getSinaAppSecret(), getSinaCallBack());
        PlatformConfig.setQQZone(getQQAppId(), getQQAppSecret());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Steps run in a fixed order: VM policy, then analytics and push, IM, picker defaults, and
     * last the channel value saved under the key "channel_". Nothing here catches exceptions, so a
     * failure in one step skips the steps after it.
     */
    @Override
    public void init() {
        // 重置VmPolicy，允许通过Intent对外暴露file:// Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A builder with nothing enabled yields a policy with no checks, replacing any VM
            // policy set before; below Android N the policy is left unchanged.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        // 继续初始化第三方库
        initUMengAnalytics();
        initIM();
        initDefaultPicker();
        CloudSPUtil.put("channel_", CloudConstants.VALUE_CHANNEL);
    }

    /**
     * 初始化友盟分析模块
     */
    private void initUMengAnalytics() {
        // Copies the keys into static CloudAppConfig fields so code elsewhere can read them
        // without a reference to the Application; before this runs they hold whatever
        // CloudAppConfig initialises them to.
        CloudAppConfig.SHARE_WX_APP_ID = getWxAppId();
        CloudAppConfig.SHARE_WX_APP_SECRET = getWxAppSecret();
        CloudAppConfig.SHARE_QQ_APP_ID = getQQAppId();
        CloudAppConfig.SHARE_QQ_APP_SECRET = getQQAppSecret();
        CloudAppConfig.SHARE_SINA_APP_ID = getSinaAppId();
        CloudAppConfig.SHARE_SINA_APP_SECRET = getSinaAppSecret();
        CloudAppConfig.SHARE_SINA_APP_CALL = getSinaCallBack();
        CloudAppConfig.UM_PUSH_SECRET = getUmPushSecret();
        // UMConfigure.init runs before the agent settings and the push registration below, and
        // receives the push secret just stored.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, CloudAppConfig.UM_PUSH_SECRET);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Crash capture is on only in release builds and SDK logging only in debug builds, both
        // driven by IS_DEBUG.
        MobclickAgent.setCatchUncaughtExceptions(!CloudAppConfig.IS_DEBUG);
        UMConfigure.setLogEnabled(CloudAppConfig.IS_DEBUG);
        UMConfigure.setProcessEvent(false); //关闭多进程打点
        initUMengUpush();
    }

    /**
     * 初始化友盟推送
     */
    private void initUMengUpush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setMessageHandler(new UMessageHandler());
        mPushAgent.setNotificationClickHandler(new UNotificationClickHandler());
        // Registration completes asynchronously, so code after this call cannot rely on a device
        // token yet.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.i("device token: " + deviceToken);
                ToastUtil.showShortDebug(deviceToken);
                // The token is only logged and shown as a debug toast;
                // UPushService.pushRegistration receives the application context, not the callback
                // object.
                UPushService.pushRegistration(getApplicationContext());
            }

            @Override
            public void onFailure(String s, String s1) {
                // Failure is only logged and not retried here, so push stays unregistered until
                // init runs again.
                LogUtils.i("register failed" + s + " " + s1);
            }
        });
    }


    /**
     * 初始化IM
     */
    private void initIM() {
        // IM is initialised only in the main process; any other process of the app skips it.
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            TUIKit.init(getApplicationContext(), 1400093922, TUIKit.getConfigs());
        }
    }

    /**
     * 初始化选择器默认配置
     */
    private void initDefaultPicker() {
        //PickerView默认配置
        PickerView.sDefaultVisibleItemCount = 5;
        // These are static defaults read by pickers created later, so this method must run before
        // any picker is built.
        PickerView.sDefaultItemSize = 50;
        PickerView.sDefaultIsCirculation = false;
        PickerView.sOutTextSize = 14;
        PickerView.sCenterTextSize = 14;
        PickerView.sCenterColor = ColorUtils.getColor(R.color.gray_3);
        PickerView.sOutColor = ColorUtils.getColor(R.color.gray_9);
        //BasePicker默认配置
        int paddingWidth = Util.dip2px(this, 20);
        // paddingWidth is 20dp in pixels, e.g. 60 px on every side at a density of 3.
        BasePicker.sDefaultPaddingRect = new Rect(paddingWidth, paddingWidth, paddingWidth, paddingWidth);
        BasePicker.sDefaultPickerBackgroundColor = Color.WHITE;
        BasePicker.sDefaultCanceledOnTouchOutside = true;
        // Every picker's top bar is a CustomTopBar built inside the root layout the picker passes
        // in.
        BasePicker.sDefaultTopBarCreator = new BasePicker.IDefaultTopBarCreator() {
            @Override
            public ITopBar createDefaultTopBar(LinearLayout root) {
                return new CustomTopBar(root);
            }
        };
        //DefaultCenterDecoration默认配置
        DefaultCenterDecoration.sDefaultLineWidth = 1f;
        DefaultCenterDecoration.sDefaultLineColor = Color.RED;
        int xMargin = Util.dip2px(this, 10);
        int yMargin = Util.dip2px(this, 2);
        // Vertical margins are negated: at density 2, xMargin 20 and yMargin 4 give Rect(20, -4,
        // 20, -4).
        DefaultCenterDecoration.sDefaultMarginRect = new Rect(xMargin, -yMargin, xMargin, -yMargin);
    }

    /**
     * The seven social getters up to getSinaCallBack are checked by the constructor and must
     * return non-empty strings.
     */
    @NotProguard
    protected abstract String getWxAppId();

    @NotProguard
    protected abstract String getWxAppSecret();

    @NotProguard
    protected abstract String getQQAppId();

    @NotProguard
    protected abstract String getQQAppSecret();

    @NotProguard
    protected abstract String getSinaAppId();

    @NotProguard
    protected abstract String getSinaAppSecret();

    @NotProguard
    protected abstract String getSinaCallBack();

    /**
     * Not checked by the constructor; its value goes to CloudAppConfig.UM_PUSH_SECRET and
     * UMConfigure.init.
     */
    @NotProguard
    protected abstract String getUmPushSecret();

    @NotProguard
    protected abstract String getXiaoMiId();

    @NotProguard
    protected abstract String getXiaoMiKey();

    @NotProguard
    protected abstract String getMeizuId();

    @NotProguard
    protected abstract String getMeizuKey();
}
