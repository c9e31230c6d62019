/*
 * Holds the info stream's global settings as mutable fields with fixed defaults. Code elsewhere
 * reads them back through the getters, as InfoStreamManager does with
 * SmartInfoStream.getInfoGlobalSettings(). Every setter stores its argument unchecked and returns
 * this, so a caller can chain calls, for example new
 * InfoGlobalSettings().setSupportAdFunction(false).setWxAppId(id). Object-valued settings stay
 * null until set. Readers must handle null: the callback reader in InfoStreamManager skips its
 * notification when the callback is null.
 */
package com.smart.system.infostream;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.CustomSdkController;

/**
 * @api 信息流全局配置参数
 */
public class InfoGlobalSettings {

    /** 信息流刷新头传统样式 */
    @Keep
    public static final int REFRESH_HEADER_STYLE_DEFAULT = 1;
    /** 信息流刷新头动画样式 */
    @Keep
    public static final int REFRESH_HEADER_STYLE_ANIM = 2;
    /** 信息流刷新头动画样式 */
    @Keep
    public static final int REFRESH_HEADER_STYLE_ANIM_DZKTX = 3;

    /**
     * Null until setGlobalCallback is called; InfoStreamManager checks for null and then skips the
     * render-complete notification.
     */
    private InfoGlobalCallback mInfoGlobalCallback;

    /**
     * Null until setOnVideoEventListener is called; the getter returns it as it is.
     */
    private OnVideoEventListener mOnVideoEventListener;

    /**
     * 补广告功能是否开启
     */
    private boolean supportAdlessFunction = false;

    /**
     * 是否支持自动播放视频。
     */
    private boolean supportAutoPlayFunction = false;

    /**
     * 是否支持广告功能。
     */
    private boolean supportAdFunction = true;

    /**
     * 是否支持信息流提示气泡点击 默认为false
     */
    private boolean supportClickableTips = false;

    /**
     * 是否仅在审核模式下显示视频
     */
    private boolean onlyVideoWhenAuditMode = false;

    /**
     * 微信AppId
     */
    private String wxAppId = null;

    /**
     * Defaults to null; setCustomSdkController(null) clears it again.
     */
    @Nullable
    private CustomSdkController customSdkController;

    /**
     * 是否使用测试环境
     * 仅内部使用
     */
    private boolean testENV = false;
    /**
     * 测试时使用的百度主频道Id
     * 仅内部使用
     */
    private int testBdMainChannelId = 0;
    /**
     * 测试时使用的百度副频道Id
     * 仅内部使用
     */
    private int testBdDeputyChannelId = 0;

    /**
     * 信息流刷新头样式 1 传统样式 2 动画样式
     */
    private int mRefreshHeaderStyle = REFRESH_HEADER_STYLE_DEFAULT;

    @Nullable
    public CustomSdkController getCustomSdkController() {
        return customSdkController;
    }

    public InfoGlobalCallback getGlobalCallback() {
        return mInfoGlobalCallback;
    }

    public OnVideoEventListener getOnVideoEventListener() {
        return mOnVideoEventListener;
    }

    /**
     * Returns the stored int as it is: values other than the three REFRESH_HEADER_STYLE_*
     * constants are kept, since the setter does no range check.
     */
    public int getRefreshHeaderStyle() {
        return mRefreshHeaderStyle;
    }

    /**
     * 仅内部使用
     */
    public int getTestBdDeputyChannelId() {
        return testBdDeputyChannelId;
    }

    /**
     * 仅内部使用
     */
    public int getTestBdMainChannelId() {
        return testBdMainChannelId;
    }

    /**
     * Returns null when setWxAppId was never called.
     */
    public String getWxAppId() {
        return wxAppId;
    }

    public boolean isOnlyVideoWhenAuditMode() {
        return onlyVideoWhenAuditMode;
    }

    /**
     * 是否支持信息流的广告的功能
     */
    public boolean isSupportAdFunction() {
        // Of all the boolean flags here, this is the only one whose default is true.
        return supportAdFunction;
    }

    /**
     * @api 是否支持补广告功能
     */
    public boolean isSupportAdlessFunction() {
        return supportAdlessFunction;
    }

    /**
     * 是否支持自动播放视频。
     */
    public boolean isSupportAutoPlayFunction() {
        return supportAutoPlayFunction;
    }

    public boolean isSupportClickableTips() {
        return supportClickableTips;
    }

    /**
     * 仅内部使用
     */
    public boolean isTestENV() {
        return testENV;
    }

    /**
     * @param customSdkController 自定义Sdk控制器
     */
    public InfoGlobalSettings setCustomSdkController(@Nullable CustomSdkController customSdkController) {
        // A null argument is allowed and replaces any earlier controller.
        this.customSdkController = customSdkController;
        return this;
    }

    /**
     * Replaces any earlier callback; passing null turns off the render-complete notifications in
     * InfoStreamManager.
     */
    public InfoGlobalSettings setGlobalCallback(InfoGlobalCallback callback) {
        this.mInfoGlobalCallback = callback;
        return this;
    }

    public InfoGlobalSettings setOnVideoEventListener(OnVideoEventListener mOnVideoEventListener) {
        this.mOnVideoEventListener = mOnVideoEventListener;
        return this;
    }

    /**
     * 仅在审核模式下显示视频
     */
    public InfoGlobalSettings setOnlyVideoWhenAuditMode(boolean onlyVideoWhenAuditMode) {
        this.onlyVideoWhenAuditMode = onlyVideoWhenAuditMode;
        return this;
    }

    /**
     * @param style 信息流刷新头样式 默认为 {@link InfoGlobalSettings#REFRESH_HEADER_STYLE_DEFAULT} 传统样式~
     * 可选 {@link InfoGlobalSettings#REFRESH_HEADER_STYLE_ANIM} 动画样式
     */
    public InfoGlobalSettings setRefreshHeaderStyle(int style) {
        // Stores any int, so setRefreshHeaderStyle(5) keeps 5, and REFRESH_HEADER_STYLE_ANIM_DZKTX
        // (3) is also accepted.
        this.mRefreshHeaderStyle = style;
        return this;
    }

    /**
     * @api 设置是否支持信息流的广告的功能
     */
    public InfoGlobalSettings setSupportAdFunction(boolean supportAdFunction) {
        this.supportAdFunction = supportAdFunction;
        return this;
    }

    /**
     *
     * @api 是否支持补广告功能 默认为false
     */
    public InfoGlobalSettings setSupportAdlessFunction(boolean supportAdlessFunction) {
        this.supportAdlessFunction = supportAdlessFunction;
        return this;
    }

    /**
     * 是否支持自动播放视频 默认为false
     */
    public InfoGlobalSettings setSupportAutoPlayFunction(boolean supportAutoPlayFunction) {
        this.supportAutoPlayFunction = supportAutoPlayFunction;
        return this;
    }

    /**
     * 是否支持信息流提示气泡点击,默认为false
     */
    public InfoGlobalSettings setSupportClickableTips(boolean supportClickableTips) {
        this.supportClickableTips = supportClickableTips;
        return this;
    }

    /**
     * 仅内部使用
     */
    public InfoGlobalSettings setTestBdDeputyChannelId(int testBdDeputyChannelId) {
        // The default is 0 until this is called.
        this.testBdDeputyChannelId = testBdDeputyChannelId;
        return this;
    }

    /**
     * 仅内部使用
     */
    public InfoGlobalSettings setTestBdMainChannelId(int testBdMainChannelId) {
        // The default is 0 until this is called.
        this.testBdMainChannelId = testBdMainChannelId;
        return this;
    }

    /**
     * 仅内部使用
     */
    public InfoGlobalSettings setTestENV(boolean testENV) {
        this.testENV = testENV;
        return this;
    }

    /**
     * 设置微信AppId 没有设置则为空
     */
    public InfoGlobalSettings setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }
}
