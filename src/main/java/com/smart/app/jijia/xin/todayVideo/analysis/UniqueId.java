package com.smart.app.jijia.xin.todayVideo.analysis;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Holds an optional IMEI and OAID pair, readable either as public fields or through getters.
 */
public class UniqueId
{
    @Nullable
    public String imei;
    @Nullable
    public String oaid;

    @Nullable
    public String getImei()
    {
        return imei;
    }

    @Nullable
    public String getOaid()
    {
        return oaid;
    }

    public boolean isEmpty()
    {
        // True only when both identifiers are null or empty; a single non-empty value makes it
        // non-empty.
        return TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid);
    }

    @Override
    public String toString()
    {
        return "UniqueId{" +
                "imei='" + imei + '\'' +
                ", oaid='" + oaid + '\'' +
                '}';
    }
}
