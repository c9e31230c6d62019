/*
 * A per-widget settings object built the same way as SmartInfoConfig: obtain() returns a fresh
 * instance, and each setter returns it for chaining. It starts with its own tab style from
 * SmartInfoTabStyle.obtain(), so getTabStyle returns a style unless setTabStyle was given null.
 * useBaiduNewsDetailPage, startSource and vFullScreenStyle have getters only, so here they keep
 * their defaults of null, null and 0.
 */
package com.smart.system.infostream;

/**
 * Settings of one info widget (SmartInfoStream.inflateView): its position id, style, tab look,
 * and the host's event callback.
 */
public class SmartInfoWidgetParams {
    private String posId;
    private boolean darkStyle;
    private boolean supportAdPadding;
    private int imageCornerRadius;
    private int dividerStyle;
    /**
     * A separate style is created for each params object, so changing one widget's tab style does
     * not touch another's.
     */
    private SmartInfoTabStyle tabStyle = SmartInfoTabStyle.obtain();
    /**
     * List-page voice is on unless turned off; every other boolean here starts false and the ints
     * start at 0.
     */
    private boolean listPageVoiceEnabled = true;
    private SmartInfoEventCallback smartInfoEventCallback;
    /**
     * This field is boxed, unlike the other switches, so it has a third state besides true and
     * false.
     */
    private Boolean useBaiduNewsDetailPage;
    private String startSource;
    private int vFullScreenStyle;

    /**
     * The private constructor leaves obtain() as the only way to create params.
     */
    private SmartInfoWidgetParams() {
    }

    public static SmartInfoWidgetParams obtain() {
        return new SmartInfoWidgetParams();
    }

    public String getPosId() {
        return posId;
    }

    public SmartInfoWidgetParams setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public boolean isDarkStyle() {
        return darkStyle;
    }

    public SmartInfoWidgetParams setDarkStyle(boolean darkStyle) {
        this.darkStyle = darkStyle;
        return this;
    }

    public boolean isSupportAdPadding() {
        return supportAdPadding;
    }

    public SmartInfoWidgetParams setSupportAdPadding(boolean supportAdPadding) {
        this.supportAdPadding = supportAdPadding;
        return this;
    }

    /**
     * Corner radius of the card images, in dp.
     */
    public int getImageCornerRadius() {
        return imageCornerRadius;
    }

    public SmartInfoWidgetParams setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
        return this;
    }

    public int getDividerStyle() {
        return dividerStyle;
    }

    public SmartInfoWidgetParams setDividerStyle(int dividerStyle) {
        this.dividerStyle = dividerStyle;
        return this;
    }

    public SmartInfoTabStyle getTabStyle() {
        return tabStyle;
    }

    public SmartInfoWidgetParams setTabStyle(SmartInfoTabStyle tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    public boolean isListPageVoiceEnabled() {
        return listPageVoiceEnabled;
    }

    public SmartInfoWidgetParams setListPageVoiceEnabled(boolean listPageVoiceEnabled) {
        this.listPageVoiceEnabled = listPageVoiceEnabled;
        return this;
    }

    public SmartInfoEventCallback getSmartInfoEventCallback() {
        return smartInfoEventCallback;
    }

    public SmartInfoWidgetParams setSmartInfoEventCallback(SmartInfoEventCallback smartInfoEventCallback) {
        this.smartInfoEventCallback = smartInfoEventCallback;
        return this;
    }

    /**
     * Whether this widget opens Baidu news in Baidu's own detail page; null leaves it to the
     * SmartInfoConfig.
     */
    public Boolean getUseBaiduNewsDetailPage() {
        return useBaiduNewsDetailPage;
    }

    public String getStartSource() {
        return startSource;
    }

    /**
     * Full-screen style of list videos: 0 none, 1 full screen on tap, 2 full screen with the
     * pull-down tip.
     */
    public int getVFullScreenStyle() {
        return vFullScreenStyle;
    }

    @Override
    public String toString() {
        // The log text stops at dividerStyle; the tab style, callback, voice switch and the
        // getter-only fields are not printed.
        return "SmartInfoWidgetParams{posId='" + posId + "', darkStyle=" + darkStyle + ", supportAdPadding=" + supportAdPadding
                + ", imageCornerRadius=" + imageCornerRadius + ", dividerStyle=" + dividerStyle + '}';
    }
}
