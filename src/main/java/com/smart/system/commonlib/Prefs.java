/*
 * Names the shared "smart_common_lib_prefs" preference file and its keys. New code reaches the
 * file through a single static SharedPref, while deprecated helpers call
 * Context.getSharedPreferences directly. The deprecated helpers open the file by the same name
 * that SHARED_PREF is constructed with.
 */
package com.smart.system.commonlib;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.system.commonlib.data.SharedPref;

public class Prefs {

    public static final String UNIQUE_ID = "unique_id";
    public static final String CONFIG_INFO = "config_info";
    public static final String OAID_BEAN = "oaid_bean";
    public static final String OAID = "oaid";
    public static final String OAID_CERT_PEM = "oaid_cert_pem";
    public static final String OAID_CERT_PEM_UPDATE_TIME = "oaid_cert_pem_update_time";

    private static final String PREFERENCE_NAME = "smart_common_lib_prefs";

    /**
     * Created when the class loads and returned to every caller of get().
     */
    private static final SharedPref SHARED_PREF = new SharedPref(PREFERENCE_NAME);


    public static SharedPref get() {
        return SHARED_PREF;
    }

    // 以下方法用于遗留代码的读写

    @Deprecated
    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    @Deprecated
    public static SharedPreferences.Editor getPrefsEditor(Context context) {
        return getSharedPrefs(context).edit();
    }

    @Deprecated
    public static void setStringPrefs(Context context, String key, String value) {
        // apply() writes to disk asynchronously, but the new value is visible to getStringPrefs at
        // once.
        getPrefsEditor(context).putString(key, value).apply();
    }

    @Deprecated
    public static String getStringPrefs(Context context, String key, String defValue) {
        return getSharedPrefs(context).getString(key, defValue);
    }

}
