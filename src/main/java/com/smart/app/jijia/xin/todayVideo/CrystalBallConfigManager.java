/*
 * Plugs the app's config into the shared BaseConfigManager by supplying a feature name, a response
 * type, a network request and a preferences store. The request queries the nav API with the MD5 of
 * the package name. The text is saved under one preference key and read back from it. getGlobalCfg
 * and getCfg2 unwrap the current response to its Cfg for callers.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.smart.app.jijia.xin.todayVideo.network.resp.CfgGetResponse;
import com.smart.system.commonlib.data.BaseConfigManager;
import com.smart.system.commonlib.network.CommonRequestParams;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.NavApi;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.NetworkRequests;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's "crystal ball" config (bottom tabs, floating balls and switches) from the nav server,
 * cached in preferences. The built-in config has no tabs, so without a fetched config the home
 * screen shows its error page.
 */
public class CrystalBallConfigManager extends BaseConfigManager<CfgGetResponse> {
    private static final String PREF_KEY = "crystal_ball_cfg";

    /**
     * Created eagerly when the class loads, so getInstance always returns the same manager.
     */
    private static final CrystalBallConfigManager INSTANCE = new CrystalBallConfigManager();

    public static CrystalBallConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * The config in use: fetched, cached, or the built-in one.
     */
    @NonNull
    public static CfgGetResponse.Cfg getGlobalCfg() {
        return getInstance().getCfg2();
    }

    @NonNull
    public CfgGetResponse.Cfg getCfg2() {
        return getConfig().getCfg();
    }

    @NonNull
    public CfgGetResponse getResponse() {
        return getConfig();
    }

    @Override
    protected String getConfigKey() {
        return "{}";
    }

    @Override
    protected String getFeatureName() {
        return "crystal_ball";
    }

    @Override
    protected Type getConfigType() {
        return CfgGetResponse.class;
    }

    @Override
    protected void requestConfig(Context context, ReqResult<JsonResult<JsonObject>> callback) {
        // The package name is sent as its MD5 hex digest together with the common request
        // parameters; the base class's callback receives the result.
        NetworkRequests.enqueue(NavApi.instance.getNavConfig(md5(context.getPackageName()), CommonRequestParams.commonParams()), callback);
    }

    @Override
    protected String loadLocalConfig(Context context) {
        // Returns null when nothing has been saved yet.
        return PreferenceUtils.getString(PREF_KEY, null);
    }

    @Override
    protected void saveLocalConfig(Context context, String cfgStr) {
        PreferenceUtils.putString(PREF_KEY, cfgStr);
    }

    /**
     * Produces 32 lowercase hex characters from the 16 digest bytes. The & 0xff turns each signed
     * byte into 0 to 255 before formatting, so a byte of -1 becomes "ff".
     */
    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this case is rethrown unchecked rather than
            // declared.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Typed alias of the base callback fixed to CfgGetResponse.
     */
    public static class ConfigCallback extends BaseConfigManager.ConfigCallback<CfgGetResponse> {
        public ConfigCallback() {
        }
    }

    /**
     * Typed alias of the base change listener fixed to CfgGetResponse.
     */
    public interface ConfigListener extends BaseConfigManager.ConfigChangedListener<CfgGetResponse> {
    }
}
