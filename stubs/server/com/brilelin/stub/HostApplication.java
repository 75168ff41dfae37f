package com.brilelin.stub;

import android.content.ComponentName;
import android.content.pm.PackageInfo;

import com.brilelin.social.SocialApplication;

import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Host stand-in: the app as Robolectric runs it. On a device ARouter finds its route classes by scanning
 * the installed dex files; there is no dex here, so before the app starts this fills ARouter's route
 * cache (as an installed, unchanged app has it) with the route classes on the class path.
 * Robolectric runs every test in one JVM, where a device starts a fresh process: the library statics that
 * outlive a test (EventBus's default bus, blankj's cached prefs, ARouter's context, the click guards) are
 * set back as a new process has them. Umeng push's own services (declared only in its AAR's manifest, which
 * is not merged here) can't be bound, as on a device without them. The device trusts the server stand-in's
 * certificate, as one whose user installed it as a CA.
 */
public class HostApplication extends SocialApplication {

    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    private static final String[] PUSH_SERVICES = {"com.taobao.accs.ChannelService",
            "com.taobao.accs.ChannelService$KernelService", "com.taobao.accs.data.MsgDistributeService",
            "com.taobao.accs.internal.AccsJobService", "org.android.agoo.accs.AgooService",
            "com.umeng.message.UmengIntentService", "com.umeng.message.UmengMessageIntentReceiverService",
            "com.umeng.message.UmengMessageCallbackHandlerService", "com.umeng.message.UmengDownloadResourceService"};
    private static final String[] PUSH_ACTIONS = {"com.taobao.accs.intent.action.SERVICE",
            "com.taobao.accs.intent.action.RECEIVE", "com.taobao.accs.intent.action.COMMAND",
            "com.taobao.accs.intent.action.ELECTION", "com.taobao.accs.intent.action.START_FROM_AGOO",
            "com.taobao.accs.intent.action.CONNECTINFO", "org.agoo.android.intent.action.RECEIVE",
            "org.agoo.android.intent.action.REPORT"};

    @Override
    public void onCreate() {
        ShadowApplication host = org.robolectric.Shadows.shadowOf(this);
        for (String service : PUSH_SERVICES) {
            host.declareComponentUnbindable(new ComponentName(this, service));
        }
        for (String action : PUSH_ACTIONS) {
            host.declareActionUnbindable(action);
        }
        // a push bind that still goes through (from the library's own threads) is answered with a name and no binder
        host.setComponentNameAndServiceForBindService(new ComponentName(this, PUSH_SERVICES[0]), null);
        host.setUnbindServiceCallsOnServiceDisconnected(false);
        try {
            ApiServer.trustHosts();
            com.brilelin.stub.im.ImServer.reset();
            setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
            ((Map<?, ?>) getStatic("com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP")).clear();
            setStatic("com.brilelin.frame.common.helps.WidgetHelp", "lastClickTime", 0L);
            setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routeClasses())
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        try {
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String cls, String name) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object getStatic(String cls, String name) throws Exception {
        return field(cls, name).get(null);
    }

    private static void setStatic(String cls, String name, Object value) throws Exception {
        field(cls, name).set(null, value);
    }

    private static Set<String> routeClasses() throws Exception {
        Set<String> names = new HashSet<>();
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        for (String entry : cp.split(File.pathSeparator)) {
            File f = new File(entry);
            if (f.isDirectory()) {
                String[] list = new File(f, ROUTES).list();
                for (String n : list == null ? new String[0] : list) {
                    if (n.endsWith(".class")) {
                        names.add((ROUTES + n.substring(0, n.length() - 6)).replace('/', '.'));
                    }
                }
            } else if (f.getName().endsWith(".jar") && f.isFile()) {
                try (ZipFile zip = new ZipFile(f)) {
                    for (ZipEntry z : java.util.Collections.list(zip.entries())) {
                        String n = z.getName();
                        if (n.startsWith(ROUTES) && n.endsWith(".class")) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return names;
    }
}
