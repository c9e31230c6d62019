/*
 * Holds one ball entry parsed by Gson, with an optional active period that can override its image,
 * animation and deeplink. Once a period is stored with setVailPeriod, getImageUrl, getAnimUrl and
 * getDeeplink return that period's non-empty values in place of the base ones. Equality and
 * hashing cover only the parsed fields.
 */
package com.smart.app.jijia.xin.todayVideo.ui.ballwidget;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

@Keep
public class BallBean {

    @Nullable
    private BallPeriod vailPeriod;
    private Boolean deeplinkEnable;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("deeplink")
    private String deeplink;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("animUrl")
    private String animUrl;

    @Expose
    @SerializedName("periods")
    private List<BallPeriod> periods;

    @Expose
    @SerializedName("wxCorpId")
    private String wxCorpId;

    @Expose
    @SerializedName("wxCustomerServiceUrl")
    private String wxCustomerServiceUrl;

    public BallBean() {
    }

    public BallBean(String id, String name, int type, String deeplink) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.deeplink = deeplink;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BallBean ballBean = (BallBean) o;
        // Two beans with the same parsed fields are equal even when their vailPeriod or
        // deeplinkEnable differ; hashCode hashes the same nine fields, so the two stay consistent.
        return type == ballBean.type && Objects.equals(id, ballBean.id) && Objects.equals(name, ballBean.name) && Objects.equals(deeplink, ballBean.deeplink) && Objects.equals(imageUrl, ballBean.imageUrl) && Objects.equals(animUrl, ballBean.animUrl) && Objects.equals(periods, ballBean.periods) && Objects.equals(wxCorpId, ballBean.wxCorpId) && Objects.equals(wxCustomerServiceUrl, ballBean.wxCustomerServiceUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, id, name, deeplink, imageUrl, animUrl, periods, wxCorpId, wxCustomerServiceUrl);
    }

    public String getAnimUrl() {
        // A period value wins only when it is non-empty; a null or empty period animUrl falls back
        // to the bean's own value. For example, period animUrl "" with bean animUrl "x" returns
        // "x".
        if (vailPeriod != null && !TextUtils.isEmpty(vailPeriod.getAnimUrl())) {
            return vailPeriod.getAnimUrl();
        }
        return animUrl;
    }

    public String getDeeplink() {
        // Same fallback as getAnimUrl: with no period set, or a period without a deeplink, the
        // bean's own deeplink is returned.
        if (vailPeriod != null && !TextUtils.isEmpty(vailPeriod.getDeeplink())) {
            return vailPeriod.getDeeplink();
        }
        return deeplink;
    }

    /**
     * Null until setDeeplinkEnable is called, so callers that unbox it must handle that case.
     */
    public Boolean getDeeplinkEnable() {
        return deeplinkEnable;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        if (vailPeriod != null && !TextUtils.isEmpty(vailPeriod.getImageUrl())) {
            return vailPeriod.getImageUrl();
        }
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public List<BallPeriod> getPeriods() {
        return periods;
    }

    public int getType() {
        return type;
    }

    public BallPeriod getVailPeriod() {
        return vailPeriod;
    }

    public String getWxCorpId() {
        return wxCorpId;
    }

    public String getWxCustomerServiceUrl() {
        return wxCustomerServiceUrl;
    }

    public void setDeeplinkEnable(boolean deeplinkEnable) {
        this.deeplinkEnable = deeplinkEnable;
    }

    public void setVailPeriod(BallPeriod vailPeriod) {
        this.vailPeriod = vailPeriod;
    }

    @Override
    public String toString() {
        // Leaves out imageUrl, animUrl, the wx fields and the runtime state.
        return "BallBean{"
                + "id='" + id + '\''
                + ", name='" + name + '\''
                + ", type=" + type
                + ", deeplink='" + deeplink + '\''
                + ", periods=" + periods
                + '}';
    }


}
