package com.brilelin.stub;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.brilelin.social.SocialApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowService;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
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
 * Robolectric only records a started service; the host does Android's part (shadows named in
 * robolectric.properties): it creates each of the app's services once, hands it every start on the main
 * thread, and destroys it when it stops itself. The services of the previous test's "process" end with it.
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

    /** The app's running services by class name, and the latest start id each was given (main thread only). */
    private static final Map<String, ServiceController<?>> RUNNING = new HashMap<>();
    private static final Map<String, Integer> LAST_START = new HashMap<>();
    private static int startIds;

    @Override
    public void onCreate() {
        for (ServiceController<?> service : RUNNING.values()) {
            service.destroy();
        }
        RUNNING.clear();
        LAST_START.clear();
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

    /** Android's answer to startService: the declared service of the app is created if need be and started. */
    static void start(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        if (info == null) {
            return;  // not declared in the manifest (the push SDK's own services): nothing runs, as on a device
        }
        String name = info.serviceInfo.name;
        new Handler(Looper.getMainLooper()).post(() -> {
            ServiceController<?> service = RUNNING.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                RUNNING.put(name, service);
            }
            LAST_START.put(name, ++startIds);
            service.withIntent(intent).startCommand(0, startIds);
        });
    }

    /** stopSelf(startId): the service is destroyed if no later start came in (startId -1: stopSelf()). */
    static void stop(Service service, int startId) {
        String name = service.getClass().getName();
        new Handler(Looper.getMainLooper()).post(() -> {
            ServiceController<?> running = RUNNING.get(name);
            if (running != null && running.get() == service && (startId < 0 || LAST_START.get(name) == startId)) {
                RUNNING.remove(name);
                running.destroy();
            }
        });
    }

    /** Context.startService (startForegroundService ends here too), as the system answers it. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class StartedServices extends ShadowContextImpl {
        @Override
        @Implementation
        protected ComponentName startService(Intent service) {
            ComponentName name = super.startService(service);
            start(new Intent(service));
            return name;
        }
    }

    /** Service.stopSelf, as the system answers it. */
    @Implements(Service.class)
    public static class StoppedServices extends ShadowService {
        @RealObject
        private Service self;

        @Override
        @Implementation
        protected void stopSelf() {
            super.stopSelf();
            stop(self, -1);
        }

        @Override
        @Implementation
        protected void stopSelf(int startId) {
            super.stopSelf(startId);
            stop(self, startId);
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
