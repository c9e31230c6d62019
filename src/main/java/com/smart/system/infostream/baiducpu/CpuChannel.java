package com.smart.system.infostream.baiducpu;

/**
 * Channel ids of Baidu's content feed that the module treats specially.
 */
public enum CpuChannel {
    CHANNEL_RECOMMEND(1022),
    CHANNEL_HOT(1021),
    CHANNEL_LOCAL(1080);

    private final int value;

    CpuChannel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
