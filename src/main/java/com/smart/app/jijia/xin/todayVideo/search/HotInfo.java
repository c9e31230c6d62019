/*
 * Holds one hot-search entry that Gson reads from the JSON keys label, link, title and click_cnt,
 * and that Android passes between components as a Parcelable. @Keep stops code shrinking from
 * removing or renaming the class and its members. Parceling writes and reads the four fields in
 * one fixed order.
 */
package com.smart.app.jijia.xin.todayVideo.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class HotInfo implements Parcelable {

    /**
     * new
     * hot
     * explode
     */
    @Expose
    @SerializedName(value = "label")
    String label;

    /**
     * 超链接
     */
    @Expose
    @SerializedName(value = "link")
    String link;

    /**
     * 搜索标题
     */
    @Expose
    @SerializedName(value = "title")
    String title;

    /**
     * Stays 0 when click_cnt is absent, because the no-argument constructor leaves the int at its
     * default.
     */
    @Expose
    @SerializedName(value = "click_cnt")
    int clickCnt;

    /**
     * Known values for the label field; label itself is a plain string, so other values are not
     * rejected.
     */
    public static final String LABEL_NEW = "new";
    public static final String LABEL_HOT = "hot";
    public static final String LABEL_EXPLODE = "explode";

    public HotInfo() {
    }

    public int getClickCnt() {
        return clickCnt;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setClickCnt(int clickCnt) {
        this.clickCnt = clickCnt;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, the int first and then label, link and title, must match the reads in
        // the Parcel constructor, or the fields come back shifted.
        dest.writeInt(this.clickCnt);
        dest.writeString(this.label);
        dest.writeString(this.link);
        dest.writeString(this.title);
    }

    /**
     * Null strings written by writeToParcel come back as null.
     */
    protected HotInfo(Parcel in) {
        this.clickCnt = in.readInt();
        this.label = in.readString();
        this.link = in.readString();
        this.title = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray supplies typed arrays when
     * lists of entries are unparceled.
     */
    public static final Creator<HotInfo> CREATOR = new Creator<HotInfo>() {
        @Override
        public HotInfo createFromParcel(Parcel source) {
            return new HotInfo(source);
        }

        @Override
        public HotInfo[] newArray(int size) {
            return new HotInfo[size];
        }
    };
}
