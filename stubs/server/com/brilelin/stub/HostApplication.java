package com.brilelin.stub;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.brilelin.social.SocialApplication;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Host stand-in: the app as Robolectric runs it. On a device ARouter finds its route classes by scanning
 * the installed dex files; there is no dex here, so before the app starts this fills ARouter's route
 * cache (as an installed, unchanged app has it) with the route classes on the class path.
 */
public class HostApplication extends SocialApplication {

    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    @Override
    public void onCreate() {
        try {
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
