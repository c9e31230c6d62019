/*
 * Builds the JSON body of an activation report. The body holds device identifiers, each
 * AES-encrypted and Base64-encoded, plus the timestamp, package, version, channel, data type and
 * device build fields. buildBody collects the values and calls encrypt once for each identifier.
 * Identifiers that are empty are left out of the body entirely.
 */
package com.smart.app.jijia.xin.todayVideo.s.c;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.analysis.UniqueId;
import com.smart.app.jijia.xin.todayVideo.s.BaseRequest;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.AppUtils;
import com.smart.system.commonlib.util.oaid.OAIdUtils;
import com.smart.system.commonlib.util.oaid.OaidBean;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激活上报
 */
public class ActiveUploader  extends BaseRequest<Integer> {
    private static String tag = "JiJiaUploadActiveService" ;

    /**
     * dataType and ts go into the body unchanged. The Honor OAID comes from getCachedOaidBean and
     * is skipped when that returns null or an empty value.
     */
    public static String buildBody(int dataType, @NonNull UniqueId uniqueId, long ts) {
        String androidId;
        JSONObject jsonObject = new JSONObject();
        try {
            // An identifier whose encryption fails is still put, with an empty string as its
            // value, because encrypt returns "" rather than throwing.
            if ((!TextUtils.isEmpty(uniqueId.getImei()))) jsonObject.put("unids", encrypt(uniqueId.getImei()));
            if ((!TextUtils.isEmpty(uniqueId.getOaid()))) jsonObject.put("anons", encrypt(uniqueId.getOaid()));
            OaidBean oaidBean = OAIdUtils.getCachedOaidBean();
            DebugLogUtil.debugFormat(tag, "buildBody %s", oaidBean);
            if ((oaidBean != null) && (!TextUtils.isEmpty(oaidBean.getOaidFromHonor())))
                jsonObject.put("anon2s", encrypt(oaidBean.getOaidFromHonor()));
            androidId = DeviceUtils.getAndroidId(MyApplication.getInstance());
            DebugLogUtil.debug(tag, "androidId:" + androidId);
            if ((!TextUtils.isEmpty(androidId))) jsonObject.put("toids", encrypt(androidId));
            jsonObject.put("ts", ts);
            jsonObject.put("pkg", "com.smart.app.jijia.xin.todayVideo");
            jsonObject.put("version", AppUtils.getVersionName(MyApplication.getInstance(), true));
            jsonObject.put("channel", MyApplication.getChannel());
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("dataType", dataType);
            jsonObject.put("mfrs", Build.MANUFACTURER);
            jsonObject.put("av", Build.VERSION.SDK_INT);
            jsonObject.put("m", android.os.Build.MODEL);
        } catch (JSONException e) {
            // A JSONException stops filling at the failing key, but the fields already put are
            // still returned.
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        return data;
    }

    /**
     * Encrypts the UTF-8 bytes of src with AES under the fixed key and returns the ciphertext as
     * Base64 text. Any exception is logged and yields an empty string.
     */
    private static String encrypt(String src) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec("PLACEHOLDER_AES_KEY_32_BYTES_XXX".getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] buff = cipher.doFinal(src.getBytes("UTF-8"));
            return new String(Base64.encodeBase64(buff));
        } catch (Exception e) {
            Log.e(tag, "encode ", e);
            return "";
        }
    }
}
