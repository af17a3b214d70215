// Stand-in for the AVL antivirus engine SDK (com.avl.engine, served by no registry), written from
// the app's callers. It judges the installed apps (PackageManager) against the virus library that
// ships with it, assets/avl/signatures.txt ("version=N", then "package|danger level|virus name|
// description" lines). The library's version is the newest one; the version the engine last
// updated to is kept in its own preferences. Every callback comes on the main thread, in order.
package com.avl.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AVLEngine {
    static final long STEP_MS = 100L;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Object UPDATE = new Object(), SCAN = new Object();
    private static final Map<String, String[]> signatures = new HashMap<>();
    private static volatile Context app;
    private static volatile int libVersion;
    private static AVLScanListener scanning;

    /** Loads the virus library; 0 = ready, -1 = the library cannot be read. */
    public static synchronized int init(Context context) {
        app = null;
        signatures.clear();
        Context appContext = context.getApplicationContext();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(appContext.getAssets().open("avl/signatures.txt"), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith("version=")) {
                    libVersion = Integer.parseInt(line.substring(8));
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    String[] f = line.split("\\|", 4);
                    if (f.length == 4) signatures.put(f[0], f);
                }
            }
        } catch (IOException | RuntimeException e) {
            return -1;
        }
        app = appContext;
        return 0;
    }

    private static SharedPreferences prefs() {
        return app.getSharedPreferences("avl_engine", Context.MODE_PRIVATE);
    }

    private static boolean libOutdated() {
        return prefs().getInt("lib_version", 0) < libVersion;
    }

    /** Asks whether the library is newer than the installed one; -1 before init. */
    public static int checkUpdate(AVLUpdateCheckCallBack callBack) {
        if (app == null) return -1;
        AVLCheckUpdate result = new AVLCheckUpdate();
        result.virusLibUpdate = libOutdated() ? 1 : 0;
        long t = SystemClock.uptimeMillis();
        main.postAtTime(callBack::updateCheckStart, UPDATE, t);
        main.postAtTime(() -> callBack.updateCheckEnd(result), UPDATE, t + STEP_MS);
        return 0;
    }

    /** Installs the library's version; -1 before init or when nothing is newer. */
    public static int update(AVLUpdateCallback callback) {
        if (app == null || !libOutdated()) return -1;
        long t = SystemClock.uptimeMillis();
        main.postAtTime(callback::updateStart, UPDATE, t);
        for (int p = 25; p <= 100; p += 25) {
            int progress = p;
            main.postAtTime(() -> callback.updateProgress(progress), UPDATE, t + p / 25 * STEP_MS);
        }
        main.postAtTime(() -> {
            prefs().edit().putInt("lib_version", libVersion).apply();
            callback.updateEnd(0);
        }, UPDATE, t + 5 * STEP_MS);
        return 0;
    }

    public static void stopUpdate() {
        main.removeCallbacksAndMessages(UPDATE);
    }

    /** Scans every installed non-system app, one each STEP_MS; -1 before init. */
    public static int scanAll(Context context, AVLScanListener listener, int flags) {
        if (app == null) return -1;
        stopScan(context);
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) apps.add(info);
        }
        scanning = listener;
        long t = SystemClock.uptimeMillis();
        main.postAtTime(() -> {
            listener.scanStart();
            listener.scanCount(apps.size());
        }, SCAN, t);
        for (PackageInfo info : apps) {
            t += STEP_MS;
            main.postAtTime(() -> scanOne(pm, info, listener), SCAN, t);
        }
        main.postAtTime(() -> {
            scanning = null;
            listener.scanFinished();
        }, SCAN, t + STEP_MS);
        return 0;
    }

    private static void scanOne(PackageManager pm, PackageInfo info, AVLScanListener listener) {
        AVLAppInfo verdict;
        try {
            ApplicationInfo ai = info.applicationInfo;
            String name = ai == null ? info.packageName : String.valueOf(ai.loadLabel(pm));
            String path = ai == null || ai.sourceDir == null ? "" : ai.sourceDir;
            listener.scanSingleIng(name, info.packageName, path);
            String[] sig = signatures.get(info.packageName);
            verdict = sig == null ? new AVLAppInfo(name, info.packageName, path, 0, "", "")
                    : new AVLAppInfo(name, info.packageName, path, Integer.parseInt(sig[1].trim()), sig[2], sig[3]);
        } catch (RuntimeException e) {
            main.removeCallbacksAndMessages(SCAN);
            scanning = null;
            listener.onCrash();
            return;
        }
        listener.scanSingleEnd(verdict);
    }

    /** Stops a running scan; its listener gets scanStop. */
    public static void stopScan(Context context) {
        main.removeCallbacksAndMessages(SCAN);
        AVLScanListener listener = scanning;
        scanning = null;
        if (listener != null) listener.scanStop();
    }
}
