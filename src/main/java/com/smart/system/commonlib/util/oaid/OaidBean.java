/*
 * Holds the two ids a lookup yields: the MSA or TalkingData value and the advertising-client
 * value. The Gson names match the field names, so requestOaidBean can store the bean under
 * oaid_bean and read it back, and @Keep stops shrinking from removing or renaming it.
 */
package com.smart.system.commonlib.util.oaid;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class OaidBean {
    @Expose
    @SerializedName("oaidFromMSA")
    private String oaidFromMSA;

    @Expose
    @SerializedName("oaidFromHonor")
    private String oaidFromHonor;

    public OaidBean() {
       this(null);
    }

    public String getOaidFromHonor() {
        return oaidFromHonor;
    }

    public String getOaidFromMSA() {
        return oaidFromMSA;
    }

    public void setOaidFromHonor(String oaidFromHonor) {
        this.oaidFromHonor = oaidFromHonor;
    }

    public void setOaidFromMSA(String oaidFromMSA) {
        this.oaidFromMSA = oaidFromMSA;
    }

    @Override
    public String toString() {
        return "OaidBean{" +
                "oaidFromMSA='" + oaidFromMSA + '\'' +
                ", oaidFromHonor='" + oaidFromHonor + '\'' +
                '}';
    }

    /**
     * Leaves the advertising id null, which is how fetchOaid builds beans on devices where that id
     * is not read.
     */
    public OaidBean(String oaidFromMSA) {
      this(oaidFromMSA, null);
    }

    public OaidBean(String oaidFromMSA, String oaidFromHonor) {
        this.oaidFromMSA = oaidFromMSA;
        this.oaidFromHonor = oaidFromHonor;
    }

}
