/*
 * In onCreate, the route cache and the reset statics are in place before
 * SocialApplication.onCreate runs. ARouter's context is written only after it, so it holds this
 * app whatever the superclass left there. The shadows send every start and stop through start and
 * stop. These post to the main looper and share the RUNNING and LAST_START tables, which onCreate
 * empties for each test.
 */
package com.brilelin.stub;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.brilelin.social.SocialApplication;
import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowService;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

/**
 * Host stand-in: the app as Robolectric runs it. On a device ARouter finds its route classes by scanning
 * the installed dex files; there is no dex here, so before the app starts this fills ARouter's route
 * cache (as an installed, unchanged app has it) with the route classes on the class path.
 * Robolectric runs every test in one JVM, where a device starts a fresh process: the statics that outlive
 * a test (EventBus's default bus, blankj's cached prefs, ARouter's context, the click guards, the malls'
 * search-history database helpers) are set back as a new process has them (Glide too: its caches hold what
 * the previous test drew), and the services still running from the previous test end with it. The shared
 * storage is mounted, in a folder of this run that each test finds empty, as on a fresh device (unmounted,
 * the app's files went to /sacred on the machine, and Glide's disk cache there served all later runs the
 * black images that tests in Robolectric's legacy graphics mode, which draws no pixels, had cached).
 * The device trusts the server stand-in's certificate, as one whose user installed it as a CA.
 * Robolectric only records a started service; the host does Android's part (shadows named in
 * robolectric.properties): it creates each of the app's services once, hands it every start on the main
 * thread, and destroys it when it stops itself. A bind to a service that the manifest does not declare
 * (Umeng push's own, declared only in its AAR's manifest, which is not merged here) finds none, as on a
 * device without them, also when the push library's threads left from an earlier test ask.
 */
public class HostApplication extends SocialApplication {

    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    /** The app's running services by class name, and the latest start id each was given (main thread only). */
    private static final Map<String, ServiceController<?>> RUNNING = new HashMap<>();
    private static final Map<String, Integer> LAST_START = new HashMap<>();
    private static int startIds;
    /** The device's shared storage, one folder for this JVM, emptied for each test as on a fresh device. */
    private static Path sdcard;

    @Override
    public void onCreate() {
        for (ServiceController<?> service : RUNNING.values()) {
            service.destroy();
        }
        RUNNING.clear();
        LAST_START.clear();
        try {
            if (sdcard == null) {
                Path dir = Files.createTempDirectory("host-sdcard");
                Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(dir, true)));
                sdcard = dir;
            }
            delete(sdcard, false);
            ShadowEnvironment.setExternalStorageDirectory(sdcard);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Glide.tearDown();
            ApiServer.trustHosts();
            com.brilelin.stub.im.ImServer.reset();
            setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
            ((Map<?, ?>) getStatic("com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP")).clear();
            setStatic("com.brilelin.frame.common.helps.WidgetHelp", "lastClickTime", 0L);
            setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
            setStatic("com.brilelin.mallall.data.db.DBHelper", "dbHelper", null);
            setStatic("com.brilelin.mallchild.db.DBHelper", "dbHelper", null);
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

    /** The class of the app's service that the intent names, or null if the manifest declares none. */
    static String declared(Context context, Intent intent) {
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        return info == null ? null : info.serviceInfo.name;
    }

    /** Android's answer to startService: the declared service of the app is created if need be and started. */
    static void start(Context context, Intent intent) {
        String name = declared(context, intent);
        if (name == null) {
            return;  // not declared in the manifest (the push SDK's own services): nothing runs, as on a device
        }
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
            // Start ids come from one counter shared by all services, and it is never reset
            // between tests. Android numbers each service's starts from 1 after that service is
            // created.
            LAST_START.put(name, ++startIds);
            service.withIntent(intent).startCommand(0, startIds);
        });
    }

    /** stopSelf(startId): the service is destroyed if no later start came in (startId -1: stopSelf()). */
    static void stop(Service service, int startId) {
        String name = service.getClass().getName();
        new Handler(Looper.getMainLooper()).post(() -> {
            ServiceController<?> running = RUNNING.get(name);
            // The service is destroyed even while a client is still bound to it. Android keeps a
            // bound service alive until its last client unbinds.
            if (running != null && running.get() == service && (startId < 0 || LAST_START.get(name) == startId)) {
                RUNNING.remove(name);
                running.destroy();
            }
        });
    }

    /** Context.startService (startForegroundService ends here too), as the system answers it. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class StartedServices extends ShadowContextImpl {
        @RealObject
        private Context self;

        @Override
        @Implementation
        protected ComponentName startService(Intent service) {
            ComponentName name = super.startService(service);
            start(self, new Intent(service));
            return name;
        }

        /** A bind to a service that the manifest does not declare finds none: false, and no callback. */
        @Override
        @Implementation
        protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
            return declared(self, service) != null && super.bindService(service, connection, flags);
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

    /** The same for IntentService, which has a shadow of its own: the started service's shadow must be one of these. */
    @Implements(android.app.IntentService.class)
    public static class StoppedIntentServices extends StoppedServices {
    }

    /** Deletes what the folder holds, and the folder itself if asked. */
    private static void delete(Path dir, boolean itself) {
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).filter(f -> itself || !f.equals(dir)).map(Path::toFile).forEach(File::delete);
        } catch (java.io.IOException e) {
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
