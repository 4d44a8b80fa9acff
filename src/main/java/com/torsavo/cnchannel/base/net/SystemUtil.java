/*
 * Device and process helpers: finding the current process name, ending the app's processes,
 * checking whether the main process runs, reading and re-encoding the Android ID, building a
 * stable device id and converting numbers to base 62. getUniqueId keeps its result in
 * SharePreferenceHelper under KEY_ANDROIDID, so the id persists only after
 * SharePreferenceHelper.init has run. exitGameProcess relies on getRunningProcessIterator to find
 * the processes named after the package.
 */
package com.torsavo.cnchannel.base.net;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Stack;

/**
 * 通用的工具方法
 */
public class SystemUtil {
    //62进制的所有字符
    private static char[] charSet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();

    /**
     * 获取进程名
     * @param context
     */
    public static String getProcessName(Context context) {

        // The first source is the kernel's command line for this process, whose first argument is
        // the process name.
        File cmd = new File("/proc/self/cmdline");
        if (cmd.exists() && !cmd.isDirectory()) {
            BufferedReader cmdlineReader = null;
            try {
                cmdlineReader = new BufferedReader(new InputStreamReader(new FileInputStream(cmd)));

                String line = cmdlineReader.readLine();
                if (!TextUtils.isEmpty(line)) {

                    // trim strips every character up to a space, which includes the trailing NUL
                    // bytes that end the cmdline entries.
                    return line.trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cmdlineReader != null) {
                    try {
                        cmdlineReader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Fallback on API 21 and above: find this pid among the running processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
                if (list != null) {
                    for (ActivityManager.RunningAppProcessInfo info : list) {
                        if (info.pid == android.os.Process.myPid()) {
                            return info.processName.trim();
                        }
                    }
                }
            }
        }
        // Last resort: the process name declared for the application, which by default is the
        // package name.
        return context.getApplicationInfo().processName;
    }

    //获取正在运行的进程
    private static Iterator<ActivityManager.RunningAppProcessInfo> getRunningProcessIterator(Context context){
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProsList = am.getRunningAppProcesses();

        Iterator<ActivityManager.RunningAppProcessInfo> it = null;
        // Returns null rather than an empty iterator when the list is null or empty;
        // exitGameProcess checks for that.
        if (runningProsList != null && !runningProsList.isEmpty()) {
            it = runningProsList.iterator();
        }
        return it;
    }

    // exit current process
    public static void exitGameProcess(Activity activity) {
        int pid = 0;
        try {
            ArrayList<Integer> pidList = new ArrayList<Integer>();
            Iterator<ActivityManager.RunningAppProcessInfo> it = getRunningProcessIterator(activity);
            if (it != null) {
                ActivityManager.RunningAppProcessInfo pi;
                String strPkg = activity.getPackageName();
                while (it.hasNext()) {
                    //先找到所有进程
                    pi = it.next();
                    // Only processes named exactly as the package are collected, so a process
                    // whose name has a suffix such as :remote is not killed here.
                    if (pi.processName.equals(strPkg)) {
                        pidList.add(pi.pid);
                    }
                }
            }

            // The activity is finished before any kill. If one of the collected pids is this
            // process, killProcess ends it at once and System.exit is never reached.
            if (!activity.isFinishing()) {
                activity.finish();
            }

            for (Integer ipid : pidList) {
                pid = ipid;
                if(pid!=0)
                    android.os.Process.killProcess(pid);
            }

            System.exit(0);
        } catch (Exception e) {
            // Any failure above still finishes the activity and exits the process.
            activity.finish();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    /**
     * 尝试获取AndroidID
     * @param context
     * @return
     */
    public static String getAndroidID(Context context) {
        String str = "";
        try {
            str = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            str = "";
        }
        return str;
    }

    /**
     * 获取到 安卓位数的软件id
     * @param num  安卓id
     * @return
     */
    public static String convertUserid(String num) {
        String userid = "";
        try {
            // Parses num as a decimal long and writes it in base 36, so "100" becomes "2s"; null,
            // empty, non-decimal or out-of-range input gives an empty string.
            userid = Long.toString(Long.parseLong(num), 36);
        } catch (Exception e) {
            userid = "";
        }
        return userid;
    }



    /**
     * 测试一个界面类型的进程是否存在
     * @param context context
     * @return boolean
     */
    public static boolean isUIProcessExist(Context context) {
        boolean flag = false;
        String pkgName = context.getPackageName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return flag;
        }
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                String[] pkglist;
                pkglist = info.pkgList;
                // Matches the process whose name equals the package name, the app's default
                // process; only entries with a non-empty package list count.
                if (pkglist != null && pkglist.length >= 1) {
                    if (TextUtils.equals(info.processName, pkgName)) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }



    /**
     * 获取唯一的设备标识，生成后保存在sp中
     * @return
     */
    public  static  String getUniqueId(int errorcode, Context context) {
        // A null context gives an empty id, and nothing is stored.
        if(context==null)return "";
        //首先取出存在sp的id
        String uniquekey = SharePreferenceHelper.getString(SharePreferenceHelper.KEY_ANDROIDID, "");
        // A cached id is returned unchanged, so later calls yield the same value.
        if (!TextUtils.isEmpty(uniquekey)) {
            return uniquekey;
        }

        //硬件号
        String serialnum ="";
        serialnum +=  Build.SERIAL;

        //拿到当前的andriodid
        String androidid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The id is the hex form of errorcode, then the build serial, then ANDROID_ID; for
        // errorcode 255 it starts with ff.
        uniquekey = Integer.toHexString(errorcode) + serialnum  + androidid  ;
        if(TextUtils.isEmpty(uniquekey)) {
            uniquekey = convertUserid(System.currentTimeMillis() + new Random().nextInt(1000)+"");
            uniquekey +=  "abcdefghijklmnopqrstuvwxyz".charAt((int) (Math.random() * 26));
            uniquekey +=  "abcdefghijklmnopqrstuvwxyz".charAt((int) (Math.random() * 26));
            uniquekey +=  "abcdefghijklmnopqrstuvwxyz".charAt((int) (Math.random() * 26));
        }
        // The id is capped at 44 characters before it is stored.
        if(uniquekey.length()>44)
            uniquekey = uniquekey.substring(0,44);
        // Stored for later calls; without SharePreferenceHelper.init this write is dropped, and
        // every call rebuilds the id.
        SharePreferenceHelper.setString(SharePreferenceHelper.KEY_ANDROIDID, uniquekey);

        return uniquekey;
    }

    /**
     * MD5 of the text's default-charset bytes, as lowercase hex. Each byte is masked with 0xFF so
     * negative bytes do not sign-extend, and a leading 0 keeps every byte at two digits, giving 32
     * characters.
     */
    private static String toMD5(final String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] bytes = digest.digest(text.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String s = Integer.toHexString(bytes[i] & 0xFF);
            if (s.length() < 2) {
                sb.append(0);
            }
            sb.append(s);
        }
        return sb.toString();
    }


    /**
     * 10进制转62进制
     * @param l 10进制数
     * @param length 结果的最小长度，不足时前面补0
     * @return
     */
    public static String _10_to_62(long l, int length) {
        Long rest = l;
        Stack<Character> s = new Stack<Character>();
        StringBuilder sb = new StringBuilder(0);

        // Repeated division by 62 yields the digits least significant first, and the stack
        // reverses them. Example: 125 gives remainder 1, then 2, so the string is "21" (2*62+1);
        // with length 4 the result is "0021". An l of 0 skips the loop entirely.
        while (rest != 0) {
            Long remainder = rest - (rest / 62) * 62;
            int digit = remainder.intValue();
            s.add(charSet[digit]);
            rest /= 62;
        }
        while (!s.isEmpty())
            sb.append(s.pop());
        String str = sb.toString();
        int strsize = str.length();

        //不足就补充0
        sb = new StringBuilder();
        // The padding brings the result up to length. When l is 0 the result is length zeros,
        // empty if length is also 0. When the digits already reach length, nothing is added.
        for (int i = 0; i < length - strsize; i++)
            sb.append('0');
        return sb.toString() + str;
    }



}
