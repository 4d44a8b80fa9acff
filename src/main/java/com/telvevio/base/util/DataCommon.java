/*
 * Copies the device's Build constants into a plain DeviceInfo holder. getDeviceInfo creates a new
 * object on each call and fills every field from Build, so callers may change their copy without
 * affecting anyone else's. The values are the same on every call within one process.
 */
package com.telvevio.base.util;

import android.content.Context;
import android.os.Build;

/**
 * Device facts read from {@link android.os.Build}.
 */
public class DataCommon {

    /**
     * A snapshot of the Build fields. Each field is named after the getter in
     * TelvevioNativeUtil that returns it.
     */
    public static class DeviceInfo {
        /** Build.DEVICE, the industrial design name. */
        public String strDevice;
        /** Build.BRAND. */
        public String strBrand;
        /** Build.VERSION.CODENAME, "REL" on release builds. */
        public String strCodeName;
        /** Build.DISPLAY, the build id shown to the user. */
        public String strDisplay;
        /** Build.ID, the build label. */
        public String strNid;
        /** Build.MODEL. */
        public String strModel;
        /** Build.BOARD. */
        public String strBoard;
        /** Build.PRODUCT. */
        public String strProduct;
        /** Build.VERSION.SDK_INT, the API level. */
        public int sdk;
    }

    /**
     * Reads the current Build values. The context is not needed for them; it is kept in the
     * signature for the callers.
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        // A fresh instance per call; nothing is cached or shared between callers.
        DeviceInfo info = new DeviceInfo();
        info.strDevice = Build.DEVICE;
        info.strBrand = Build.BRAND;
        info.strCodeName = Build.VERSION.CODENAME;
        info.strDisplay = Build.DISPLAY;
        info.strNid = Build.ID;
        info.strModel = Build.MODEL;
        info.strBoard = Build.BOARD;
        info.strProduct = Build.PRODUCT;
        // SDK_INT is the API level the device runs, for example 33, not the level the app targets.
        info.sdk = Build.VERSION.SDK_INT;
        return info;
    }
}
