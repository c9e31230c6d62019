/*
 * Gson model for the hot-list response. The top level holds a message and a data object. DataBean
 * carries a list of strings plus a map from string keys to Info, and each Info holds a click
 * count, a label and a link. The classes are read-only apart from parsing: fields are filled by
 * Gson and exposed through getters only, and @Keep preserves the names its reflection relies on.
 */
package com.smart.app.jijia.xin.todayVideo.search.api;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class HotInfosGetResponse implements Serializable {

    @Expose
    @SerializedName("message")
    String message;

    @Expose
    @SerializedName("data")
    DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HotGetResponse{" +
                "message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    @Keep
    public static class DataBean {
        /**
         * Same JSON key as the outer field, one level deeper: the path is data.data.
         */
        @Expose
        @SerializedName("data")
        List<String> data;

        /**
         * Keyed by string; absent keys give null from the map.
         */
        @Expose
        @SerializedName("info")
        Map<String, Info> info;

        public List<String> getData() {
            return data;
        }

        public Map<String, Info> getInfo() {
            return info;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "data=" + data +
                    ", info=" + info +
                    '}';
        }
    }

    @Keep
    public static class Info {
        @Expose
        @SerializedName("click_cnt")
        int clickCnt;
        @Expose
        @SerializedName("label")
        String label;
        @Expose
        @SerializedName("link")
        String link;

        public int getClickCnt() {
            return clickCnt;
        }

        public String getLabel() {
            return label;
        }

        public String getLink() {
            return link;
        }

        @Override
        public String toString() {
            return "Info{" +
                    "clickCnt=" + clickCnt +
                    ", label='" + label + '\'' +
                    ", link='" + link + '\'' +
                    '}';
        }
    }
}
