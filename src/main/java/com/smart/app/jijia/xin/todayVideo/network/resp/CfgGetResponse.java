/*
 * Gson model for the app configuration response. The top level carries a list of crystal balls and
 * a Cfg block. Cfg holds tab positions, search settings, contact and customer-service fields,
 * floating-ball settings, and activity-report and log-upload tuning. Field initializers serve as
 * defaults for keys the JSON omits, because these classes have implicit no-arg constructors that
 * Gson uses. getCfg and Cfg.getSearch create empty objects on demand so callers can chain reads;
 * the other list, map and string getters return null when their key is absent.
 */
package com.smart.app.jijia.xin.todayVideo.network.resp;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jijia.xin.todayVideo.entity.CrystalBall;
import com.smart.app.jijia.xin.todayVideo.ui.ballwidget.BallBean;
import com.smart.system.commonlib.data.ConfigBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * app配置信息接口应答
 *
 */
@Keep
public class CfgGetResponse extends ConfigBean {
    @Expose
    @SerializedName("crystalBall")
    public List<CrystalBall> crystalBallList;

    @Expose
    @SerializedName("cfg")
    public Cfg cfg;

    /**
     * Stores an empty Cfg when the key was missing, so later calls return that same instance with
     * its defaults, e.g. isMinorsModeAutoShow() true and getUploadLogInterval() 7200000.
     */
    public Cfg getCfg() {
        if (cfg == null) {
            cfg = new Cfg();
        }
        return cfg;
    }

    /**
     * Reads the cfg field directly, so it prints null when the response lacked cfg and getCfg was
     * never called.
     */
    @Override
    public String toString() {
        return "CfgGetResponse{" +
                "isDefault=" + isDefault() +
                ", cfg=" + cfg +
                ", crystalBallList=" + crystalBallList +
                '}';
    }

    /**
     * One tab entry; selected holds TAB_SELECTED (1) or TAB_UNSELECTED (0), and 0 is kept when the
     * key is missing.
     */
    @Keep
    public static class CrystalBallPos {
        public static final int TAB_UNSELECTED = 0;
        public static final int TAB_SELECTED = 1;


        @Expose
        @SerializedName("typeName")
        public String typeName;

        @Expose
        @SerializedName("typeId")
        public String typeId;

        /**
         * 是否要将当前tab选中
         */
        @Expose
        @SerializedName("selected")
        public int selected = TAB_UNSELECTED;

        @Expose
        @SerializedName("backOnce")
        public boolean backOnce;

        /**
         * Read from the singular key crystalBallId; null when absent.
         */
        @Expose
        @SerializedName("crystalBallId")
        public List<String> crystalBallIds;

        @Override
        public String toString() {
            return "CrystalBallPos{" +
                    "typeName='" + typeName + '\'' +
                    ", typeId='" + typeId + '\'' +
                    ", selected='" + selected + '\'' +
                    ", crystalBallIds=" + crystalBallIds +
                    '}';
        }
    }

    /**
     * Private fields with getters. minorsModeAutoShow defaults to true, and the other booleans
     * default to false.
     */
    @Keep
    public static class Cfg {
        /**
         * Filled from the key searchCfg; read it through getSearch, since this field may be null.
         */
        @Expose
        @SerializedName("searchCfg")
        private SearchDTO search;

        @Expose
        @SerializedName("tabPos")
        public List<CrystalBallPos> tabItemList;

        @Expose
        @SerializedName("qq")
        private String qq;

        @Expose
        @SerializedName("qqKey")
        private String qqKey;

        @Expose
        @SerializedName("minorsModeAutoShow")
        private boolean minorsModeAutoShow = true;

        @Expose
        @SerializedName("feedbackUrl")
        private String feedbackUrl;

        @Expose
        @SerializedName("wxCorpId")
        private String wxCorpId; //客服微信的企业id

        @Expose
        @SerializedName("wxCustomerServiceUrl")
        private String wxCustomerServiceUrl; //客服会话的链接

        /**
         * Defaults to 5000, i.e. five seconds.
         */
        @Expose
        @SerializedName("ballCarouselDuration")
        private int ballsCarouselDuration = 5000; // 圆球上的banner图切换时间, 单位毫秒

        @Expose
        @SerializedName("uploadCustomActiveFrequency")
        private int uploadCustomActiveFrequency = 2; // 上报用户活跃的频率

        /**
         * 30 * 1000 = 30000 ms, thirty seconds; the next-day duration uses the same default.
         */
        @Expose
        @SerializedName("uploadCustomActiveDuration")
        private int uploadCustomActiveDuration = 30 * 1000; // 上报用户活跃的区间, 单位：毫秒

        @Expose
        @SerializedName("uploadCustomActiveNextDayFrequency")
        private int uploadCustomActiveNextDayFrequency = 2; // 上报用户活跃的隔天频率

        @Expose
        @SerializedName("uploadCustomActiveNextDayDuration")
        private int uploadCustomActiveNextDayDuration = 30 * 1000; // 上报用户活跃的隔天区间, 单位：毫秒

        @Expose
        @SerializedName("balls")
        private List<BallBean> balls;// 浮球配置

        @Expose
        @SerializedName("launchUploadCustomActive")
        private boolean launchUploadCustomActive = false; // 是否开启上报用户活跃

        /**
         * 2 * 3600 = 7200 seconds, which TimeUnit converts to 7200000 ms (two hours); long holds
         * the millisecond value.
         */
        @Expose
        @SerializedName("uploadLogInterval")
        private long uploadLogInterval = TimeUnit.SECONDS.toMillis(2 * 3600); // 日志上传定时周期（单位毫秒）

        @Expose
        @SerializedName("adlessEnable")
        private boolean adlessEnable = false;

        @Expose
        @SerializedName("analysisMalformedJsonEnabled")
        private boolean analysisMalformedJsonEnabled = false; // 是否打开解析脏数据的Json


        public String getQq() {
            return qq;
        }

        public String getQqKey() {
            return qqKey;
        }

        public boolean isMinorsModeAutoShow() {
            return minorsModeAutoShow;
        }

        public String getFeedbackUrl() {
            return feedbackUrl;
        }

        public String getWxCorpId() {
            return wxCorpId;
        }

        public String getWxCustomerServiceUrl() {
            return wxCustomerServiceUrl;
        }

        public int getUploadCustomActiveFrequency() {
            return uploadCustomActiveFrequency;
        }

        public int getUploadCustomActiveDuration() {
            return uploadCustomActiveDuration;
        }

        public int getUploadCustomActiveNextDayFrequency() {
            return uploadCustomActiveNextDayFrequency;
        }

        public int getUploadCustomActiveNextDayDuration() {
            return uploadCustomActiveNextDayDuration;
        }

        public int getBallsCarouselDuration() {
            return ballsCarouselDuration;
        }

        /**
         * Null when the balls key is absent; no empty list is substituted.
         */
        public List<BallBean> getBalls() {
            return balls;
        }

        public boolean isLaunchUploadCustomActive() {
            return launchUploadCustomActive;
        }

        public long getUploadLogInterval() {
            return uploadLogInterval;
        }

        /**
         * Creates and keeps an empty SearchDTO when searchCfg was missing, whose getters then
         * report both flags off and a null adConfig.
         */
        public SearchDTO getSearch() {
            if (search == null) {
                search = new SearchDTO();
            }
            return search;
        }

        public boolean isAdlessEnable() {
            return adlessEnable;
        }

        public boolean isAnalysisMalformedJsonEnabled() {
            return analysisMalformedJsonEnabled;
        }

        /**
         * Flags arrive as ints, and only the value 1 counts as on.
         */
        @Keep
        public static class SearchDTO {

            @Expose
            @SerializedName("enable")
            private int enable = 0;

            @Expose
            @SerializedName("hotListEnable")
            private int hotListEnable = 0;

            @Expose
            @SerializedName("adConfig")
            private Map<String, String> adConfig;

            /**
             * Null when adConfig is absent.
             */
            public Map<String, String> getAdConfig() {
                return adConfig;
            }

            /**
             * True only for exactly 1; e.g. 0, 2 or -1 all give false.
             */
            public boolean getEnable() {
                return enable == 1;
            }

            public boolean isHotListEnable() {
                return hotListEnable == 1;
            }

            @Override
            public String toString() {
                return "SearchDTO{" +
                        "enable=" + enable +
                        ", hotListEnable=" + hotListEnable +
                        '}';
            }
        }


        /**
         * Uses the raw search field, so a missing searchCfg prints null unless getSearch has
         * already filled it.
         */
        @Override
        public String toString() {
            return "Cfg{" +
                    "search=" + search +
                    ", tabItemList=" + tabItemList +
                    ", qq='" + qq + '\'' +
                    ", qqKey='" + qqKey + '\'' +
                    ", minorsModeAutoShow=" + minorsModeAutoShow +
                    ", feedbackUrl='" + feedbackUrl + '\'' +
                    ", wxCorpId='" + wxCorpId + '\'' +
                    ", wxCustomerServiceUrl='" + wxCustomerServiceUrl + '\'' +
                    ", ballsCarouselDuration=" + ballsCarouselDuration +
                    ", uploadCustomActiveFrequency=" + uploadCustomActiveFrequency +
                    ", uploadCustomActiveDuration=" + uploadCustomActiveDuration +
                    ", uploadCustomActiveNextDayFrequency=" + uploadCustomActiveNextDayFrequency +
                    ", uploadCustomActiveNextDayDuration=" + uploadCustomActiveNextDayDuration +
                    ", balls=" + balls +
                    ", launchUploadCustomActive=" + launchUploadCustomActive +
                    ", uploadLogInterval=" + uploadLogInterval +
                    ", adlessEnable=" + adlessEnable +
                    ", analysisMalformedJsonEnabled=" + analysisMalformedJsonEnabled +
                    '}';
        }


    }
}
