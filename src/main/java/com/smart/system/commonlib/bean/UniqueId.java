/*
 * Groups the device identifiers imei, oaid and androidId in public mutable fields. equals and
 * hashCode compare all three values.
 */
package com.smart.system.commonlib.bean;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Objects;

public class UniqueId {
    @Nullable
    public String imei;

    @Nullable
    public String oaid;

    @Nullable
    public String androidId;

    public UniqueId() {
    }

    /**
     * Copies the three field references; a null argument throws NullPointerException.
     */
    public UniqueId(UniqueId uniqueId) {
        this.imei = uniqueId.imei;
        this.oaid = uniqueId.oaid;
        this.androidId = uniqueId.androidId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniqueId uniqueId = (UniqueId) o;
        return Objects.equals(imei, uniqueId.imei) &&
                Objects.equals(oaid, uniqueId.oaid) &&
                Objects.equals(androidId, uniqueId.androidId);
    }

    @Nullable
    public String getAndroidId() {
        return androidId;
    }

    @Nullable
    public String getImei() {
        return imei;
    }

    @Nullable
    public String getOaid() {
        return oaid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(imei, oaid, androidId);
    }

    /**
     * The id counts as empty when imei and oaid are both null or empty, whatever androidId holds.
     * equals and hashCode, by contrast, take all three fields into account.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid);
    }

    @Override
    public String toString() {
        return "UniqueId{" +
                "imei='" + imei + '\'' +
                ", oaid='" + oaid + '\'' +
                ", androidId='" + androidId + '\'' +
                '}';
    }
}
