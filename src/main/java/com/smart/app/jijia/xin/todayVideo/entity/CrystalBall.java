/*
 * Gson data object for one configured ball entry, carrying an id, a display name, icon strings
 * with their MD5 strings, and a deeplink; TabItem.parseTabItems indexes these objects by id to
 * attach them to tabs.
 */
package com.smart.app.jijia.xin.todayVideo.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CrystalBall {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("iconNormal")
    public String iconNormal;
    @Expose
    @SerializedName("iconDef")
    public String iconDef;
    @Expose
    @SerializedName("iconNormalMd5")
    public String iconNormalMd5;
    @Expose
    @SerializedName("iconSelected")
    public String iconSelected;
    @Expose
    @SerializedName("iconSelectedMd5")
    public String iconSelectedMd5;
    @Expose
    @SerializedName("deeplink")
    public String deeplink;

    /**
     * The log text leaves out iconSelected and both MD5 fields.
     */
    @Override
    public String toString() {
        return "CrystalBall{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", iconNormal='" + iconNormal + '\'' +
                ", iconDef='" + iconDef + '\'' +
                ", deeplink='" + deeplink + '\'' +
                '}';
    }
}
