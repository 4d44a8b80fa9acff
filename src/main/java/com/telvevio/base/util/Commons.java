/*
 * Groups stateless Android helpers that call the system on demand. Memory comes from
 * ActivityManager and /proc/meminfo, storage from StatFs on external storage, and package and
 * locale facts from PackageManager and the Configuration. Other helpers launch intents for a
 * shopping app, store pages or the vibrator. The intent helpers all go through start, which adds
 * FLAG_ACTIVITY_NEW_TASK for contexts that are not an Activity, and openStore tries the store link
 * before its web fallback. Both version getters share getOwnPackageInfo. Nothing is cached, so
 * each call reads fresh values.
 */
package com.telvevio.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.content.pm.PackageInfoCompat;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/**
 * Device and app helpers: memory, storage, packages, locale, store pages and the vibrator.
 */
public class Commons {

    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";

    /** Free RAM in bytes, as ActivityManager reports it. */
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place, so availMem is valid only after this
        // call.
        am.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Total RAM in bytes, from the MemTotal line of /proc/meminfo (written there in kB).
     * Returns 0 when the file cannot be read or has no MemTotal line.
     */
    public static long getMaxRamMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // e.g. "MemTotal:        3809036 kB"
                    String[] parts = line.split("\\s+");
                    // Converts kB to bytes: 3809036 × 1024 = 3900452864.
                    return Long.parseLong(parts[1]) * 1024;
                }
            }
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
        // Reached when the file ends without a MemTotal line.
        return 0;
    }

    /** Total size of external storage in bytes. */
    public static long getMaxSDCardMemory() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Both factors are longs, so large volumes do not overflow: 4096-byte blocks × 1,000,000
        // blocks = 4,096,000,000, which exceeds the int range.
        return statFs.getBlockSizeLong() * statFs.getBlockCountLong();
    }

    /** Space on external storage available to the app, in bytes. */
    public static long getAvailableSDCardMemory() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Available blocks leave out the blocks kept for the system, so this can be below the
        // free-block count.
        return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
    }

    /** Whether a package with this name is installed. */
    public static boolean isApplicationExsit(Context context, String packageName) {
        try {
            // Flags 0 requests no extra details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Country code of the context's current locale, e.g. "CN"; may be "". */
    public static String getCountry(Context context) {
        return getLocale(context).getCountry();
    }

    /** Language code of the context's current locale, e.g. "zh". */
    public static String getLanguage(Context context) {
        return getLocale(context).getLanguage();
    }

    private static Locale getLocale(Context context) {
        // From API 24 the configuration holds a LocaleList whose first entry is the user's top
        // preference. Older versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }

    /** versionName of this app; "" when it is not set. */
    public static String getVersionName(Context context) {
        PackageInfo info = getOwnPackageInfo(context);
        if (info == null || info.versionName == null) {
            return "";
        }
        return info.versionName;
    }

    /** versionCode of this app as a String; "" when the package info cannot be read. */
    public static String getVersionCode(Context context) {
        PackageInfo info = getOwnPackageInfo(context);
        if (info == null) {
            return "";
        }
        // getLongVersionCode puts versionCodeMajor in the upper 32 bits on API 28 and above, so a
        // versionCode of 42 with no major part yields "42".
        return String.valueOf(PackageInfoCompat.getLongVersionCode(info));
    }

    private static PackageInfo getOwnPackageInfo(Context context) {
        try {
            // A NameNotFoundException becomes null, which both version getters check before
            // reading fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Opens the url in the Taobao app when it is installed; otherwise hands it to whatever
     * handles a plain VIEW intent (usually the browser).
     */
    public static void openTaobao(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (isApplicationExsit(context, TAOBAO_PACKAGE)) {
            // setPackage limits the intent's resolution to that one app, so the url opens there
            // rather than in a chooser or browser.
            intent.setPackage(TAOBAO_PACKAGE);
        }
        start(context, intent);
    }

    /**
     * Opens this app's page in the Amazon Appstore, or on the Amazon web site when no app
     * handles the amzn:// link.
     */
    public static void doRateUsAtAmazon(Context context) {
        String pkg = context.getPackageName();
        // The first url uses the store app's scheme; the second is the web page used when no app
        // handles that scheme.
        openStore(context, "amzn://apps/android?p=" + pkg,
                "https://www.amazon.com/gp/mas/dl/android?p=" + pkg);
    }

    /**
     * Opens this app's page in Google Play, or on the Play web site when no app handles the
     * market:// link.
     */
    public static void doRateUsAtGP(Context context) {
        String pkg = context.getPackageName();
        openStore(context, "market://details?id=" + pkg,
                "https://play.google.com/store/apps/details?id=" + pkg);
    }

    private static void openStore(Context context, String storeUrl, String webUrl) {
        try {
            // An ActivityNotFoundException from this launch means no installed app handles the
            // store scheme, and that selects the web url.
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        } catch (ActivityNotFoundException e) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    /** Starts the intent, adding FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. */
    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK. The flag is added to the caller's own intent
        // object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Vibrates once for the given number of milliseconds. */
    public static void startVibrator(Activity activity, long duration) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // From API 26, vibrations are described by VibrationEffect, and the long-only overload is
        // the older form. Either path needs the VIBRATE permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // DEFAULT_AMPLITUDE leaves the strength to the device.
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(duration);
        }
    }

    /**
     * Vibrates with a pattern of alternating off/on durations in milliseconds, starting with an
     * off time. repeat is the index in pattern to loop from, or -1 to play it once.
     */
    public static void startVibrator(Activity activity, long[] pattern, int repeat) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With pattern {0, 200, 100, 200} and repeat -1, vibration starts at once, runs 200
            // ms, pauses 100 ms, runs 200 ms and stops. With repeat 0 it loops from the first
            // entry until cancelVibrator is called.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeat));
        } else {
            vibrator.vibrate(pattern, repeat);
        }
    }

    /** Stops any vibration started by this app. */
    public static void cancelVibrator(Activity activity) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // cancel stops both one-shot vibrations and repeating patterns.
        vibrator.cancel();
    }
}
