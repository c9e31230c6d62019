package com.smart.system.advertisement.config;

/**
 * One native ad style a slot allows ("styleV2" entries, or each name of "style" with weight 100).
 */
public class NativeAdStyleBean {

    private String style;
    private int weight;
    private String extra;

    public NativeAdStyleBean(String style, int weight, String extra) {
        this.style = style;
        this.weight = weight;
        this.extra = extra;
    }

    public String getStyle() {
        return style;
    }

    public String getExtra() {
        return extra;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        return "NativeAdStyleBean{style='" + style + "', weight=" + weight + ", extra='" + extra + "'}";
    }
}
