/*
 * Holds a push message's open action: a type, a detail URL and a deeplink. fromJson parses it from
 * JSON, and PushUtils reads it to choose how to open the content.
 */
package com.smart.system.commonlib.push;

import android.util.Log;

import org.json.JSONObject;

public class CustomAction {

    public static final int CUSTOM_TYPE_PUSH_NEWS_V1 = 1;//推送老版本新闻详情打开方式
    public static final int CUSTOM_TYPE_DEEPLINK = 2;//直接跳转到deeplink

    /**
     * Placeholders that PushUtils replaces in a detail deeplink with the push position id and the
     * encoded URL.
     */
    public static final String MACRO_POS_ID = "__POS_ID__";
    public static final String MACRO_URL = "__URL__";

    /**
     * 详情跳转类型
     * see {@link #CUSTOM_TYPE_PUSH_NEWS_V1}
     */
    private int type;

    /**
     * 资讯详情地址
     */
    private String url;

    /**
     * 拉活APP deeplink
     * 设置格式：smartapp://smartinfo/detail?pos_id=__POS_ID__&url=__URL__
     */
    private String deeplink;


    public CustomAction(){

    }

    public CustomAction(int type, String url, String deeplink ){
        this.type = type;
        this.url = url;
        this.deeplink = deeplink;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getDeeplink() {
        return deeplink;
    }

    /**
     * Returns null when content isn't valid JSON, and the error is only logged. Missing keys give
     * type 0 and empty strings, and type 0 falls into the default branch in PushUtils.
     */
    public static CustomAction fromJson(String content) {
        CustomAction customAction = null;
        try{
            JSONObject jsonObject = new JSONObject(content);
            customAction = new CustomAction();
            customAction.type = jsonObject.optInt("type");
            customAction.url = jsonObject.optString("url");
            customAction.deeplink = jsonObject.optString("deeplink");
        }catch (Exception e){
            Log.d("CustomAction", "fromJson error json:" + content);
        }

        return customAction;
    }
}
