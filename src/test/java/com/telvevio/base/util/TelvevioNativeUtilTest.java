/*
 * Checks the static device-information utility under Robolectric by setting up the shadowed system
 * services and then reading what the getters return or which intents the launchers start. The
 * shadowed services cover Build fields, memory info, StatFs, telephony, connectivity, the package
 * manager, the vibrator and the notification manager. setUp builds a fresh activity and passes it
 * to init before every test, and each static call then works through that context and the
 * application. Private helpers set free RAM, register fake installed packages and run a Luhn check
 * on generated IMEIs. The ad-ID test pumps the main looper until a Unity message arrives.
 */
package com.telvevio.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.view.ViewGroup;

import com.telvevio.base.util.webview.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import testsupport.UnityMessages;

@RunWith(RobolectricTestRunner.class)
public class TelvevioNativeUtilTest {

    private Application app;
    private Activity activity;
    /**
     * Shadow of the application's TelephonyManager, taken in setUp so tests can set the device ID,
     * SIM operator and SIM country before calling the getters.
     */
    private ShadowTelephonyManager telephony;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // init runs before every test because the utility's static calls work through the context
        // handed here, and a fresh activity keeps state from leaking between tests.
        TelvevioNativeUtil.init(activity);
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void deviceFieldsComeFromBuild() {
        ShadowBuild.setDevice("dev-x");
        ShadowBuild.setBrand("brand-x");
        ShadowBuild.setVersionCodename("CODE-X");
        ShadowBuild.setId("ID-X");
        ShadowBuild.setModel("model-x");
        ShadowBuild.setBoard("board-x");
        ShadowBuild.setProduct("product-x");
        // Moving the shadow clock forward 90 seconds means the boot-up time checked below cannot
        // be under 90.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(90));

        assertEquals("dev-x", TelvevioNativeUtil.getDevice());
        assertEquals("brand-x", TelvevioNativeUtil.getBranch());
        assertEquals("CODE-X", TelvevioNativeUtil.getCodeName());
        // Display and SDK level are not overridden here, so they are compared with the live Build
        // values rather than with fixed strings.
        assertEquals(Build.DISPLAY, TelvevioNativeUtil.getDisplay());
        assertEquals("ID-X", TelvevioNativeUtil.getBuildID());
        assertEquals("model-x", TelvevioNativeUtil.getModel());
        assertEquals("board-x", TelvevioNativeUtil.getBoard());
        assertEquals("product-x", TelvevioNativeUtil.getProduct());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), TelvevioNativeUtil.getOSVersion());
        assertTrue(TelvevioNativeUtil.getBootUpTime() >= 90);
    }

    @Test
    public void ramDiskCpuAndPathMemory() {
        setFreeRam(123_456_789L);
        // The arguments are 100 total blocks, 30 free blocks and 20 available blocks, with a
        // 4096-byte block size. Free disk space therefore uses the available count: 4096 × 20 =
        // 81,920 bytes, and the 30 free blocks are not used.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 30, 20);

        assertEquals(123_456_789L, TelvevioNativeUtil.getFreeRamSpace());
        assertTrue(TelvevioNativeUtil.getTotalRamSpace() > 0); // MemTotal of the host's /proc/meminfo
        assertEquals(4096L * 100, TelvevioNativeUtil.getTotalDiskSpace());
        assertEquals(4096L * 20, TelvevioNativeUtil.getFreeDiskSpace());
        // sysfs may lack cpufreq (VMs, containers): then 0, never negative.
        long max = TelvevioNativeUtil.getMaxCpuFreq();
        long min = TelvevioNativeUtil.getMinCpuFreq();
        assertTrue(min >= 0 && TelvevioNativeUtil.getCurCpuFreq() >= 0);
        assertTrue(max == 0 || max >= min);
        assertTrue(TelvevioNativeUtil.getNumberOfCPUCores() >= 1);

        String path = Environment.getExternalStorageDirectory().getPath();
        // External storage starts out unmounted, so the path query returns -1. After mounting, the
        // same path gives the available bytes, and a /data/data/<package> path gives the free RAM
        // set above instead of StatFs.
        assertEquals(-1L, TelvevioNativeUtil.getPathMemory(path)); // not mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(4096L * 20, TelvevioNativeUtil.getPathMemory(path));
        assertEquals(123_456_789L, TelvevioNativeUtil.getPathMemory("/data/data/" + app.getPackageName()));
    }

    /** A path under /data/data/ reports free RAM, whatever StatFs says about it. */
    @Test
    public void pathMemoryUnderDataDataIsFreeRam() {
        setFreeRam(777_000L);
        String appDir = "/data/data/" + app.getPackageName() + "/files";
        // The stats registered here would give 5 × 4096 bytes, but the answer stays the free RAM.
        ShadowStatFs.registerStats(appDir, 10, 5, 5);
        // The answer is checked once with storage mounted and once removed, which shows that the
        // /data/data/ rule wins over the mount state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(777_000L, TelvevioNativeUtil.getPathMemory(appDir));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(777_000L, TelvevioNativeUtil.getPathMemory(appDir));
    }

    @Test
    public void identityAndSim() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", TelvevioNativeUtil.getAndroidId());
        // This Android ID falls into group B; abSplit below covers the rule across several IDs.
        assertEquals(TelvevioNativeUtil.AB_TEST_TYPE_B, TelvevioNativeUtil.getABTestType());

        telephony.setDeviceId("356938035643809");
        assertEquals("356938035643809", TelvevioNativeUtil.getIMEI());
        // When telephony gives no device ID, getIMEI makes one up: 15 digits that pass the Luhn
        // check. The repeated call returning the same string shows that the generated value is
        // kept and not drawn again.
        telephony.setDeviceId(null);
        String generated = TelvevioNativeUtil.getIMEI();
        assertTrue(generated, generated.matches("[0-9]{15}") && luhnValid(generated));
        assertEquals(generated, TelvevioNativeUtil.getIMEI());

        telephony.setSimOperator("46001");
        telephony.setSimCountryIso("cn");
        // The SIM operator splits into its first three characters for the MCC and the rest for the
        // MNC, so "46001" gives "460" and "01". The ISO code "cn" maps to the calling code "86".
        assertEquals("460", TelvevioNativeUtil.getMcc());
        assertEquals("01", TelvevioNativeUtil.getMnc());
        assertEquals("86", TelvevioNativeUtil.getSimCountry());
    }

    /** The generated IMEI's last digit is the Luhn check digit of the 14 before it. */
    @Test
    public void generatedImeiCarriesLuhnCheckDigit() {
        for (int i = 0; i < 500; i++) {
            // creatIMEI is private and is reached by reflection. 500 draws exercise its random
            // output, and the pattern also requires a nonzero first digit.
            String imei = ReflectionHelpers.callStaticMethod(TelvevioNativeUtil.class, "creatIMEI");
            assertTrue(imei, imei.matches("[1-9][0-9]{14}") && luhnValid(imei));
        }
    }

    /** CRC32 of the Android ID, mod 2; values past 2^31 must not go negative; no ID is group A. */
    @Test
    public void abSplit() {
        // Each pair is an Android ID and its expected group. 0xe8b7be43 ends in the odd digit 3,
        // so it gives 1, and 0x98dd4acc ends in c, which is even, so it gives 0. Both are above
        // 2^31, so a signed remainder would not give these values.
        String[][] cases = {{"", "0"}, {"android-1", "0"}, {"9774d56d682e549c", "1"},
                {"a", "1"}, {"d", "0"}}; // CRC32("a") = 0xe8b7be43, CRC32("d") = 0x98dd4acc
        for (String[] c : cases) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, c[0]);
            // The Android ID is passed as the assertion message so that a failing case names its
            // input.
            assertEquals(c[0], Integer.parseInt(c[1]), TelvevioNativeUtil.getABTestType());
        }
    }

    /** MCC needs 3 characters of the SIM operator, MNC 5; shorter ones give null. */
    @Test
    public void mccMncLengthRules() {
        // "4600" has a fourth character but still gives a null MNC, because the MNC needs the full
        // five characters. Two characters or an empty operator give neither value.
        String[][] cases = {{"46001", "460", "01"}, {"4600", "460", null},
                {"460", "460", null}, {"46", null, null}, {"", null, null}};
        for (String[] c : cases) {
            telephony.setSimOperator(c[0]);
            assertEquals(c[0], c[1], TelvevioNativeUtil.getMcc());
            assertEquals(c[0], c[2], TelvevioNativeUtil.getMnc());
        }
    }

    @Test
    public void simCountryMatchesIsoCodeOrGivesEmpty() {
        // The ISO code matches regardless of case ("GB" works like "us"). An unknown or empty code
        // gives "", not null.
        String[][] cases = {{"us", "1"}, {"GB", "44"}, {"jp", "81"}, {"zz", ""}, {"", ""}};
        for (String[] c : cases) {
            telephony.setSimCountryIso(c[0]);
            assertEquals(c[0], c[1], TelvevioNativeUtil.getSimCountry());
        }
    }

    @Test
    public void localeVersionsAndNetwork() throws Exception {
        // The qualifiers switch the configuration's locale to zh-CN, and country and language are
        // read from it.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertEquals("CN", TelvevioNativeUtil.getCountry());
        assertEquals("zh", TelvevioNativeUtil.getLanguage());
        PackageInfo own = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The name and the code come from the test build's own package; the code is returned as a
        // string.
        assertEquals("2.6.5", TelvevioNativeUtil.getVersionName());
        assertEquals(own.versionName, TelvevioNativeUtil.getVersionName());
        assertEquals("20605015", TelvevioNativeUtil.getVersionCode());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network set, Robolectric's default active network answers mobile.
        assertEquals(NetUtil.NETWORK_MOBILE, TelvevioNativeUtil.getCurrentNetStatue());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetUtil.NETWORK_WIFI, TelvevioNativeUtil.getCurrentNetStatue());
        // A Wi-Fi network in the DISCONNECTED state counts as no network, just as a null active
        // network does.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(NetUtil.NETWORK_NONE, TelvevioNativeUtil.getCurrentNetStatue());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(NetUtil.NETWORK_NONE, TelvevioNativeUtil.getCurrentNetStatue());
    }

    @Test
    public void appsAndStores() {
        String game = "com.example.othergame";
        // Before any launcher activity is registered, the package is reported absent and openApp
        // returns false rather than throwing.
        assertFalse(TelvevioNativeUtil.isAppExist(game));
        assertFalse(TelvevioNativeUtil.openApp(game));
        ComponentName launcher = new ComponentName(game, game + ".Main");
        // Registering an activity with a MAIN/LAUNCHER filter makes both the existence check and
        // the launch succeed. The started intent names that component.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
        assertTrue(TelvevioNativeUtil.isAppExist(game));
        assertTrue(TelvevioNativeUtil.openApp(game));
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());

        String url = "https://item.taobao.com/item.htm?id=1";
        // Without the Taobao package, the link opens as a plain view intent with no package. Once
        // the package is installed, the intent is pinned to it.
        TelvevioNativeUtil.openTaobao(activity, url);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(url, web.getDataString());
        assertNull(web.getPackage());
        installPackage("com.taobao.taobao");
        TelvevioNativeUtil.openTaobao(activity, url);
        assertEquals("com.taobao.taobao", shadowOf(activity).getNextStartedActivity().getPackage());

        // Play Store availability depends only on whether com.android.vending is installed.
        assertFalse(TelvevioNativeUtil.isGPAvailable(app));
        installPackage("com.android.vending");
        assertTrue(TelvevioNativeUtil.isGPAvailable(app));

        String pkg = app.getPackageName();
        // The rating intents use a store URI built from the app's package name and carry
        // FLAG_ACTIVITY_NEW_TASK. They are recorded on the application, not on the activity.
        TelvevioNativeUtil.doRateUsAtGP();
        Intent gp = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + pkg, gp.getDataString());
        assertTrue((gp.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        TelvevioNativeUtil.doRateUsAtAmazon();
        assertEquals("amzn://apps/android?p=" + pkg, shadowOf(app).getNextStartedActivity().getDataString());
        // No Amazon app to take amzn://: the store's web page opens instead.
        shadowOf(app).checkActivities(true);
        String amazonWeb = "https://www.amazon.com/gp/mas/dl/android?p=" + pkg;
        // A browser with a VIEW/https filter is registered; without it, the fallback would find no
        // handler either.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.browser", "com.browser.B"));
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.browser", "com.browser.B"), https);
        TelvevioNativeUtil.doRateUsAtAmazon();
        assertEquals(amazonWeb, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void browserAndWebView() {
        // openBrowserByUrl sends a plain ACTION_VIEW intent with the URL as its data.
        TelvevioNativeUtil.openBrowserByUrl(activity, "https://example.com/news");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());

        TelvevioNativeUtil.openWebviewByUrl(activity, "https://example.com/terms");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The started intent is replayed into a real WebViewActivity. The first child of its
        // content root is the WebView, and that WebView's last loaded URL must be the one passed
        // in.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        WebView webView = (WebView) content.getChildAt(0);
        assertEquals("https://example.com/terms", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void vibratorNotificationsNotchAndPlayServices() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A single duration and a pattern with repeat index 2 are both passed through to the
        // vibrator unchanged, and cancel stops it.
        TelvevioNativeUtil.startVibrator(activity, 300);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        long[] pattern = {0, 100, 50, 200};
        TelvevioNativeUtil.startVibrator(activity, pattern, 2);
        assertEquals(2, shadowOf(vibrator).getRepeat());
        assertEquals(pattern.length, shadowOf(vibrator).getPattern().length);
        TelvevioNativeUtil.cancelVibrator(activity);
        assertFalse(shadowOf(vibrator).isVibrating());

        // Notifications are enabled by default, and turning them off in the shadow
        // NotificationManager flips the result.
        assertTrue(TelvevioNativeUtil.isNotificationsEnabled(activity));
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertFalse(TelvevioNativeUtil.isNotificationsEnabled(activity));

        // The default Robolectric device reports no notch.
        assertFalse(TelvevioNativeUtil.hasNotch(activity));
        // Play services answer SERVICE_INVALID under Robolectric.
        assertFalse(TelvevioNativeUtil.isHasGooglePlayServices(activity, false));
        // With the dialog flag false nothing is shown. With it true, an error dialog is shown even
        // though the answer is still false.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(TelvevioNativeUtil.isHasGooglePlayServices(activity, true));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adIdGoesToNamedUnityObjectOnly() throws Exception {
        // The call with an empty object name must send nothing; only the "AdsBridge" call may
        // produce a message, in the form object|method|payload, whose payload is "null" here.
        TelvevioNativeUtil.getDeviceAdIdFromUnity(app, "");
        TelvevioNativeUtil.getDeviceAdIdFromUnity(app, "AdsBridge");
        // AsyncTask runs in the background and posts its result to the main looper (serially, in order).
        long end = System.currentTimeMillis() + 10_000;
        while (gaidMessages().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Collections.singletonList("AdsBridge|onAndroidGAIDCallBack|null"), gaidMessages());
    }

    /**
     * Collects every recorded Unity message that calls the GAID callback and ignores all other
     * messages.
     */
    private static List<String> gaidMessages() {
        List<String> found = new ArrayList<>();
        for (String m : UnityMessages.all()) {
            if (m.contains("|onAndroidGAIDCallBack|")) {
                found.add(m);
            }
        }
        return found;
    }

    /**
     * Free RAM is fed in through availMem of the shadow ActivityManager's MemoryInfo, which is
     * where the free-RAM getters read it.
     */
    private void setFreeRam(long bytes) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.availMem = bytes;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
    }

    /**
     * A PackageInfo carrying only a package name is enough for the package lookups in these tests.
     */
    private void installPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Standard Luhn check: from the right, every second digit doubled (digits summed), total % 10 == 0. */
    private static boolean luhnValid(String digits) {
        // i counts from the rightmost digit starting at 0, so odd i picks every second digit.
        // Subtracting 9 after doubling equals summing the two digits: 7 × 2 = 14 gives 5, which is
        // 1 + 4.
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
