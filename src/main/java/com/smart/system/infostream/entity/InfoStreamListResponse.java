/*
 * Wraps a news list fetch: JsonResult's data field holds the InfoNewsApiBean list. The salt and
 * hex strings, the high-quality settings and a version object sit alongside it. Unlike the config
 * response, getData may return null; only getVer creates and keeps a fallback instance.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.network.JsonResult;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
@Keep
public class InfoStreamListResponse extends JsonResult<List<InfoNewsApiBean>> implements Serializable {

    /**
     * The salt and hex values are kept as raw strings, and this class does not decode them.
     */
    @Expose
    @SerializedName("salt")
    private String secretKey; //秘钥

    @Expose
    @SerializedName("hex")
    private String ciphertext; //密文

    @Expose
    @SerializedName("high")
    private HighQualityConfig highQualityNewsConfigBean;

    @Expose
    @SerializedName("ver")
    private InfoStreamListVer ver;


    public String getCiphertext() {
        return ciphertext;
    }

    @Nullable
    public HighQualityConfig getHighQualityConfig() {
        return highQualityNewsConfigBean;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public InfoStreamListVer getVer() {
        if (ver == null) {
            ver = new InfoStreamListVer();
        }
        return ver;
    }

    public void setData(List<InfoNewsApiBean> data) {
        this.data = data;
    }

    /**
     * Prints only data and ver; salt, hex and the high-quality settings are left out.
     */
    @Override
    public String toString() {
        return "InfoStreamListResponse{" + "data=" + data + ", ver=" + ver + '}';
    }


    @Override
    public List<InfoNewsApiBean> getData() {
        return data;
    }

    /**
     * Gson sets these public fields. getHighQualityConfig returns null when the high key is
     * absent. Inside the object, the switch starts at 0, and version and count also default to 0
     * under Java field rules.
     */
    @Keep
    public static class HighQualityConfig implements Serializable {
        @Expose
        @SerializedName("s")
        public int highQualitySwitch = 0; // 精品内容开关

        @Expose
        @SerializedName("v")
        public long version; // 版本

        @Expose
        @SerializedName("c")
        public int newsCount; // 新闻数量

        @Override
        public String toString() {
            return "{" + "highQualitySwitch=" + highQualitySwitch + ", version=" + version + ", newsCount=" + newsCount + "}";
        }
    }
}
