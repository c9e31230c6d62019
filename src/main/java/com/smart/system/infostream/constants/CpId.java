/*
 * Declares provider identifiers in two independent forms, string keys and integer ids. Nothing in
 * the shown code links a key to an id, so check each use before pairing them.
 */
package com.smart.system.infostream.constants;

/**
 * CP 商标识
 */
public interface CpId {

    String CP_KEY_BD_CPU_NATIVE = "baidu-yuansheng";

    String CP_KEY_BD_CPU_VIDEO = "baidu-shuban";

    String CP_KEY_BD_CPU_NOVEL = "baidu-xiaoshuo";

    String CP_KEY_BD_CPU_H5 = "baidu-h5";


    String CP_KEY_TT_NEWS = "chuanshanjia-tuwen";

    String CP_KEY_TT_VIDEO = "chuanshanjia-shipin";

    String CP_KEY_TT_DRAMA = "chuanshanjia-drama";

    String CP_KEY_TT_NOVEL = "chuanshanjia-xiaoshuo";

    String CP_KEY_KS_SMALL_VIDEO = "ks_small_video";

    String CP_KEY_DY_XIAO_SHI_PIN = "douyin-xiaoshipin";

    String CP_KEY_TT_XIAO_SHI_PIN = "chuanshanjia-xiaoshipin";

    String CP_KEY_GUANG_DIAN = "guangdian";

    String CP_KEY_HUO_SHAN = "huoshan";

    String CP_KEY_YI_LAN = "elad";

    /**
     * The integer ids are all distinct but neither contiguous nor grouped by provider, so compare
     * against the named constants rather than against ranges.
     */
    int CP_BD_CPU_NATIVE = 34;

    int CP_BD_CPU_VIDEO = 33;

    int CP_BD_CPU_NOVEL = 45;

    int CP_BD_CPU_H5 = 64;

    int CP_KS_VIDEO = 46;

    int CP_TT_SMALL_VIDEO = 41;

    int CP_TT_NEWS = 42;

    int CP_TT_VIDEO = 43;

    int CP_TT_NOVEL = 44;

    int CP_TT_DRAMA = 60;

    int CP_DOUYIN_VIDEO = 102;

}
