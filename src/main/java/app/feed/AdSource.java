package app.feed;

import com.smart.system.advertisement.config.AdConfigData;

/**
 * One source of a group request and how far it has got (its type, the status codes of
 * BaseSerialAdTask).
 */
public class AdSource {

    private final AdConfigData config;
    private int type;

    public AdSource(AdConfigData config) {
        this.config = config;
    }

    public AdConfigData getConfig() {
        return config;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AdSource{" + config.getPartnerName() + "-" + config.partnerPosId + ", type=" + type + "}";
    }
}
