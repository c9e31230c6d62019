/*
 * Detects device brands by lowercase substring matching on Build.MANUFACTURER, BRAND and MODEL,
 * and caches each answer in a static Boolean so the matching runs once per process. isHuaWei also
 * returns true for Honor devices, and isXiaoMi also returns true for Redmi devices. isOPPO is the
 * exception: it is not cached and needs an exact, case-insensitive manufacturer match.
 */
package com.smart.system.commonlib;

import android.os.Build;

public class RomUtils {

    /**
     * Boxed so that null means not yet computed; if two threads call first at the same moment,
     * both compute the same value.
     */
    private static Boolean isHuaWei;
    private static Boolean isHonor;
    private static Boolean isOnePlus;
    private static Boolean isRealMe;
    private static Boolean isXiaoMi;
    private static Boolean isVIVO;


    public static boolean isHonor() {
        if (isHonor == null) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            String brand = Build.BRAND.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            // A substring match, so a model string that merely contains "honor" also counts.
            isHonor =
                    manufacturer.contains("honor") ||
                            brand.contains("honor") ||
                            model.contains("honor");
        }

        return isHonor;
    }

    /**
     * 华为设备判断，荣耀设备也算在内
     */
    public static boolean isHuaWei() {
        if (isHuaWei == null) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            String brand = Build.BRAND.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            // Because Honor counts here, isHuaWei() is true whenever isHonor() is; check isHonor()
            // first to tell the two apart.
            isHuaWei =
                    manufacturer.contains("huawei") ||
                            brand.contains("huawei") ||
                            model.contains("huawei") ||
                            manufacturer.contains("honor") ||
                            brand.contains("honor") ||
                            model.contains("honor");
        }
        return isHuaWei;
    }

    public static boolean isOPPO() {
        // Exact match on the manufacturer only, so a device whose brand or model names OPPO but
        // whose manufacturer differs returns false.
        if ("OPPO".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    public static boolean isOnePlus() {
        if (isOnePlus == null) {
            // True if "oneplus" appears anywhere in any of the three fields.
            isOnePlus =
                    Build.BRAND.toLowerCase().contains("oneplus") ||
                            Build.MANUFACTURER.toLowerCase().contains("oneplus") ||
                            Build.MODEL.toLowerCase().contains("oneplus");
        }

        return isOnePlus;
    }

    public static boolean isRealMe() {
        if (isRealMe == null) {
            // Same three-field substring test, using "realme".
            isRealMe =
                    Build.BRAND.toLowerCase().contains("realme") ||
                            Build.MANUFACTURER.toLowerCase().contains("realme") ||
                            Build.MODEL.toLowerCase().contains("realme");
        }
        return isRealMe;
    }

    public static boolean isVIVO() {
        if (isVIVO == null) {
            // True if "vivo" appears anywhere in the brand, manufacturer or model.
            isVIVO =
                    Build.BRAND.toLowerCase().contains("vivo") ||
                            Build.MANUFACTURER.toLowerCase().contains("vivo") ||
                            Build.MODEL.toLowerCase().contains("vivo");
        }
        return isVIVO;
    }

    public static boolean isXiaoMi() {
        if (isXiaoMi == null) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            String brand = Build.BRAND.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            // Devices labelled Redmi in any of the three fields are counted as Xiaomi.
            isXiaoMi =
                    manufacturer.contains("xiaomi") ||
                            brand.contains("xiaomi") ||
                            model.contains("xiaomi") ||
                            manufacturer.contains("redmi") ||
                            brand.contains("redmi") ||
                            model.contains("redmi");
        }
        return isXiaoMi;
    }

}
