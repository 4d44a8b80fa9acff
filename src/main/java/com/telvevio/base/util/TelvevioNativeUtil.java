/*
 * Exposes device, hardware, SIM, storage, app-version and advertising-ID queries as static
 * methods, most of them thin forwards to helper classes, for a Unity game to call through the Java
 * bridge. Most methods read the shared static context, so init must run with an Activity before
 * them; until then they pass a null context on. The version name, version code and any made-up
 * IMEI are cached in static fields for the life of the process. The advertising ID is fetched off
 * the main thread and delivered through a listener, and the Unity variant turns that into a
 * UnitySendMessage call.
 */
package com.telvevio.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.telvevio.base.util.webview.ui.WebViewActivity;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.zip.CRC32;


public class TelvevioNativeUtil {
  /**
   * The two values getABTestType can return.
   */
  public static final int AB_TEST_TYPE_A = 0x00;
  public static final int AB_TEST_TYPE_B = 0x01;
  private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

  /**
   * Set by init; holding the application context rather than the Activity keeps this static field
   * from retaining an Activity.
   */
  private static Context mContext = null;

  /**
   * Filled lazily by getVersionName and getVersionCode; an empty string means not yet read.
   */
  private static String sAppVersionName = "";
  private static String sAppVersionCode = "";

  /**
   * Splits devices into two stable groups by taking the CRC32 of the Android ID bytes modulo 2, so
   * the same ID always lands in the same group. CRC32 values are non-negative, so the result is 0
   * or 1. With no Android ID it returns 0, which is AB_TEST_TYPE_A.
   */
  public static int getABTestType() {
    int index = 0;
    String androidid = getAndroidId();
    if (TextUtils.isEmpty(androidid)) {
      return index;
    }
    CRC32 crc32 = new CRC32();
    crc32.update(androidid.getBytes());
    index = (int)(crc32.getValue() % 2);
    return index;
  }

  /**
   * Must run before any getter that uses mContext; a null activity leaves the previous context in
   * place.
   */
  public static void init(Activity activity) {
    if (activity != null) {
      mContext = activity.getApplicationContext();
    }
  }
  
  /**
   * This getter and the ones below each read one field from DataCommon.getDeviceInfo, passing the
   * shared context.
   */
  public static String getDevice() {
    return DataCommon.getDeviceInfo(mContext).strDevice;
  }

  public static String getBranch() {
    return DataCommon.getDeviceInfo(mContext).strBrand;
  }

  public static String getCodeName() {
    return DataCommon.getDeviceInfo(mContext).strCodeName;
  }

  public static String getDisplay() {
    return DataCommon.getDeviceInfo(mContext).strDisplay;
  }

  public static String getBuildID() {
    return DataCommon.getDeviceInfo(mContext).strNid;
  }

  public static String getOSVersion() {
    return String.valueOf(DataCommon.getDeviceInfo(mContext).sdk);
  }

  public static String getModel() {
    return DataCommon.getDeviceInfo(mContext).strModel;
  }

  public static String getBoard() {
    return DataCommon.getDeviceInfo(mContext).strBoard;
  }

  public static String getProduct() {
    return DataCommon.getDeviceInfo(mContext).strProduct;
  }
  
  /**
   * RAM and storage figures come from Commons, and only free RAM needs the context.
   */
  public static long getFreeRamSpace() {
    return Commons.getAvailableMemory(mContext);
  }

  public static long getTotalRamSpace() {
    return Commons.getMaxRamMemory();
  }

  public static long getTotalDiskSpace() {
    return Commons.getMaxSDCardMemory();
  }

  public static long getFreeDiskSpace() {
    return Commons.getAvailableSDCardMemory();
  }

  /**
   * Seconds since boot, counting deep sleep, truncated: 125500 ms gives 125.
   */
  public static long getBootUpTime() {
    return SystemClock.elapsedRealtime()/1000;
  }

  public static long getMaxCpuFreq() {
    return CPUInfoUtil.getMaxCpuFreq();
  }

  public static long getMinCpuFreq() {
    return CPUInfoUtil.getMinCpuFreq();
  }

  public static long getCurCpuFreq() {
    return CPUInfoUtil.getCurCpuFreq();
  }

  public static long getNumberOfCPUCores() {
    return CPUInfoUtil.getNumberOfCPUCores();
  }

  public static String getAndroidId() {
    return RuntimeCheck.getAndroidID(mContext);
  }

  /**
   * Made-up IMEI kept so repeated calls return the same value when the real one is unavailable; it
   * lives only in memory, so a new process generates a new one.
   */
  private static String imei_creat = "";

  /**
   * Returns the telephony device ID, or a generated fallback when it is empty or reading it
   * throws, as it does without the phone-state permission or before init. Either fallback path
   * reuses imei_creat if it is already set, otherwise generates a value and stores it there.
   */
  public static String getIMEI() {
    String imei = "";
    try {
      TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
      imei = tm.getDeviceId();
      if (TextUtils.isEmpty(imei) || imei == null) {
        if (!TextUtils.isEmpty(imei_creat) && imei_creat != null) {
          imei = imei_creat;
          Log.v("toutiaotest", "imei == null, imei_creat = " + imei);
        } else {
          imei = creatIMEI();
          imei_creat = imei;
          Log.v("toutiaotest", "imei == null, creat imei = " + imei);
        }
      }
    } catch (Exception e) {
      Log.v("toutiaotest", "Exception e = " + e.getMessage());
      e.printStackTrace();
      if (TextUtils.isEmpty(imei) || imei == null) {
        if (!TextUtils.isEmpty(imei_creat) && imei_creat != null) {
          imei = imei_creat;
          Log.v("toutiaotest", "imei == null, imei_creat = " + imei);
        } else {
          imei = creatIMEI();
          imei_creat = imei;
          Log.v("toutiaotest", "imei == null, creat imei = " + imei);
        }
      }
    }
    return imei;
  }

  /**
   * 伪造手机imei
   */
  private static String creatIMEI() {
    // Builds 15 digits: two random numbers in 1000000..9999999 give 14 digits, and a Luhn check
    // digit is appended.
    Random random = new Random();
    String imei = "";
    // 生成14个随机数
    imei += (random.nextInt(9000000) + 1000000);
    imei += (random.nextInt(9000000) + 1000000);
    // 求出z的值
    char[] c = imei.toCharArray();
    int even = 0, odd = 0, z = 0;
    // Luhn step: digits at even indexes are summed as they are, while digits at odd indexes are
    // doubled and their two digits added, so a 7 becomes 14 and contributes 1+4=5.
    for (int i = 0; i < c.length; i++) { // i的初值必须从0开始
      int tempInt = Integer.parseInt(c[i] + "");
      if (i % 2 == 0) {
        odd += tempInt;
      } else {
        tempInt *= 2;// 每一个偶数位数上的取值 * 2
        even += (tempInt / 10 + tempInt % 10);
      }
    }
    // The check digit brings the total up to a multiple of 10: for 10000001000000 the sum is
    // 1+2=3, so z is 7 and the result is 100000010000007.
    int rem = (odd + even) % 10;
    if (rem != 0) {
      z = 10 - rem;
    } else {
      z = 0;
    }
    imei += z;
    return imei;
  }

  public static int getCurrentNetStatue() {
    return NetUtil.getNetworkState(mContext);
  }

  public static boolean openApp(String product) {
    return PackageUtils.openApp(mContext,product);
  }

  public static boolean isAppExist(String product) {
    return Commons.isApplicationExsit(mContext,product);
  }

  public static String getCountry() {
    return Commons.getCountry(mContext);
  }

  public static String getLanguage() {
    return Commons.getLanguage(mContext);
  }

  /**
   * Cached after the first non-empty result; an empty result is fetched again on the next call.
   */
  public static String getVersionName() {
    if (TextUtils.isEmpty(sAppVersionName)) {
      sAppVersionName = Commons.getVersionName(mContext);
    }
    return sAppVersionName;
  }

  public static String getVersionCode() {
    if (TextUtils.isEmpty(sAppVersionCode)) {
      sAppVersionCode = Commons.getVersionCode(mContext);
    }
    return sAppVersionCode;
  }

  /**
   * Mobile country code, taken as the first three characters of the SIM operator string, e.g.
   * "310" from "310260". Returns null before init or when the string is shorter than three
   * characters.
   */
  public static String getMcc() {
    if (mContext == null) {
      return null;
    }
    TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    String operator = tm.getSimOperator();
    if (operator != null) {
      if (operator.length() >= 3) {
        return operator.substring(0, 3);
      }
    }
    return null;
  }

  /**
   * Mobile network code, taken as the two characters after the MCC, e.g. "26" from "310260".
   * Returns null before init or when the string has fewer than five characters.
   */
  public static String getMnc() {
    if (mContext == null) {
      return null;
    }
    TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    String operator = tm.getSimOperator();
    if (operator != null) {
      if (operator.length() >= 5) {
        return operator.substring(3, 5);
      }
    }
    return null;
  }
  
  
  
  /**
   * Looks up the upper-cased SIM country ISO code in the CountryCodes resource array. Each entry
   * is comma-separated with the ISO code in its second field, and the first field of the first
   * match is returned, or "" when nothing matches.
   */
  public static String getSimCountry() {

    String simCountryIso = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toUpperCase();
    String[] strArr = mContext.getResources().getStringArray(R.array.CountryCodes);
    for (int i = 0; i < strArr.length; i++) {
      String[] country = strArr[i].split(",");
      if (country[1].trim().equals(simCountryIso.trim()))

      {
        return country[0];
      }
    }
    return "";
  }  
  

  /**
   * Free bytes for a path. Paths containing /data/data/ report the system's available RAM from
   * ActivityManager instead of file-system space. Other paths are measured with StatFs only while
   * external storage is mounted. It returns -1 when storage is not mounted or when anything
   * throws.
   */
  public static long getPathMemory(String path) {
    Log.d("getPathMemory", "path:"+path);
    long availableSize = -1;
    try {
      if (path.contains("/data/data/")) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        Log.d("getPathMemory", "getPathMemory 111   memoryInfo.availMem:"+memoryInfo.availMem);
        return memoryInfo.availMem;
      } else {

        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
          StatFs statFs = new StatFs(path);
          long blockSize;
          long availableBlocks;
          // The long getters exist from API 18; older releases use the int ones.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getAvailableBlocksLong();
          } else {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
          }
          // Free bytes are block size times free blocks, e.g. 4096 × 1000 = 4,096,000.
          availableSize = blockSize * availableBlocks;
          Log.d("getPathMemory", "getPathMemory 222    availableSize:"+availableSize);
          return availableSize;
        }
      }
    }catch (Exception e){
      return availableSize;
    }
    return availableSize;
  }  
  
  
  public static void openTaobao(Context c, String url) {
    Commons.openTaobao(c, url);
  }

  public static void doRateUsAtAmazon() {
    Commons.doRateUsAtAmazon(mContext);
  }

  public static void doRateUsAtGP() {
    Commons.doRateUsAtGP(mContext);
  }

  public static void openBrowserByUrl(Activity c, String url) {
    MarketUtil.openBrowserByUrl(c,url);
  }
  
  public static void openWebviewByUrl(Activity c, String url) {
	  WebViewActivity.StartWebViewActivity(c, url, 0);
  } 
  
  /**
   * Returns true only when Play services report SUCCESS. On any other code it returns false. If
   * showDialog is set and the error is user-resolvable, it also shows the platform's resolution
   * dialog with request code PLAY_SERVICES_RESOLUTION_REQUEST.
   */
  public static boolean isHasGooglePlayServices(Activity activity, boolean showDialog) {
    GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
    int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity.getApplicationContext());
    if (resultCode != ConnectionResult.SUCCESS) {
      if (showDialog) {
        if (googleApiAvailability.isUserResolvableError(resultCode)) {
          googleApiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
              .show();
        }
      }
      return false;
    }
    return true;
  }

  public static boolean isGPAvailable(Context ctx) {
    return PackageUtils.isGPAvailable(ctx);
  }

  public static boolean hasNotch(Activity activity) {
    return NotchUtil.hasNotch(activity);
  }

  /**
   * 手机振动
   */
  public static void startVibrator(Activity ctx, long duration) {
    Commons.startVibrator(ctx,duration);
  }

  /**
   * 手机振动
   *
   * @param repeat  设定pattern重复
   */
  public static void startVibrator(Activity ctx, long[] pattern, int repeat) {
    Commons.startVibrator(ctx,pattern,repeat);
  }

  public static void cancelVibrator(Activity ctx) {
    Commons.cancelVibrator(ctx);
  }

  /**
   * 检查当前App是否拥有通知权限
   */
  public static boolean isNotificationsEnabled(Activity ctx){

    Context context = ctx.getApplicationContext();
    // From API 24 the compat library answers directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      boolean isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
      Log.d("isNotificationsEnabled", "SDK_INT >= 24     areNotificationsEnabled:" + isOpened);
      return isOpened;
    }
    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // API 19 to 23: calls checkOpNoThrow through reflection with the value of the
      // OP_POST_NOTIFICATION constant and treats MODE_ALLOWED as enabled.
      AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
      ApplicationInfo appInfo = context.getApplicationInfo();
      String packageName = context.getApplicationContext().getPackageName();
      int uid = appInfo.uid;
      Class appOpsClass = null;
      try {
        appOpsClass = Class.forName(AppOpsManager.class.getName());
        Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
        Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
        // The field is static, so the argument passed to get is ignored.
        int value = (int) opPostNotificationValue.get(Integer.class);
        boolean areNotificationsEnabled = ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, packageName) == AppOpsManager.MODE_ALLOWED);
        Log.d("isNotificationsEnabled", "SDK_INT >= 19     areNotificationsEnabled:" + areNotificationsEnabled);
        return areNotificationsEnabled;
      } catch (Exception e) {
        e.printStackTrace();
        Log.d("isNotificationsEnabled", "SDK_INT >= 19     exception  default return true");
      }
    }
    // Below API 19, or when the reflection fails, notifications are reported as enabled.
    return true;
  }

  /**
   * Receives the advertising ID on the main thread, or null when it could not be read.
   */
  public interface onGetGAIDListener {
    void onGetGAID(String adid);
  }

  /**
   * Reads the advertising ID in a background AsyncTask, because getAdvertisingIdInfo must not run
   * on the main thread, then hands it to the listener in onPostExecute. Every Exception and Error
   * is swallowed, so any failure just yields null.
   */
  public static void getDeviceAdId(final Context context, final onGetGAIDListener listener) {

    new AsyncTask<Void, Void, String>() {
      @Override
      protected String doInBackground(Void... voids) {
        String id = null;
        try {
          AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
          if (info != null) {
            id = info.getId();
          }
        } catch (GooglePlayServicesNotAvailableException e) {
          e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        } catch (Error e) {
          e.printStackTrace();
        }
        return id;
      }

      @Override
      protected void onPostExecute(String id) {
        // A null listener makes the lookup fire-and-forget.
        if (listener != null) {
          listener.onGetGAID(id);
        }
      }
    }.execute();
  }

  /**
   * Sends the advertising ID to the Unity GameObject named by unity_callback_name, calling its
   * onAndroidGAIDCallBack method. Nothing is sent when the name is empty. The ID is passed as it
   * is, including null when the lookup failed.
   */
  public static void getDeviceAdIdFromUnity(final Context context, final String unity_callback_name) {

    getDeviceAdId(context, new onGetGAIDListener() {
      @Override
      public void onGetGAID(String adid) {
        if (!TextUtils.isEmpty(unity_callback_name)) {
          UnityPlayer.UnitySendMessage(unity_callback_name, "onAndroidGAIDCallBack", adid);
        }
      }
    });
  }

}
