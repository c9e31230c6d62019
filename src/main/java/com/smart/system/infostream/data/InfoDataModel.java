package com.smart.system.infostream.data;

/**
 * Holds the module's data models (config, channels, user info, ad-free combos) and starts them:
 * config first, since the channel model reads the config's channel version.
 */
public class InfoDataModel {
    private static final InfoDataModel INSTANCE = new InfoDataModel();

    private final InfoConfigModel mConfigModel = new InfoConfigModel();
    private final InfoChannelModel mChannelModel = new InfoChannelModel();
    private final InfoUserInfoModel mUserInfoModel = new InfoUserInfoModel();
    private final InfoComboModel mComboModel = new InfoComboModel();
    private boolean mInited;

    private InfoDataModel() {
    }

    public static InfoDataModel getInstance() {
        return INSTANCE;
    }

    public static InfoConfigModel getConfigModel() {
        return INSTANCE.mConfigModel;
    }

    public static InfoChannelModel getChannelModel() {
        return INSTANCE.mChannelModel;
    }

    public static InfoUserInfoModel getUserInfoModel() {
        return INSTANCE.mUserInfoModel;
    }

    public static InfoComboModel getComboModel() {
        return INSTANCE.mComboModel;
    }

    /**
     * Loads each model's cached data and lets it fetch what is due; runs once.
     */
    public synchronized void init() {
        if (mInited) {
            return;
        }
        mInited = true;
        mConfigModel.init();
        mChannelModel.init();
        mUserInfoModel.init();
        mComboModel.init();
    }
}
