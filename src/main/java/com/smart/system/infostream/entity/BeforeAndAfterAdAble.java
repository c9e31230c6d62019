package com.smart.system.infostream.entity;

/**
 * An item that names the ad keys to place before and after it.
 */
public interface BeforeAndAfterAdAble {

    String getAdKeyBefore();

    String getAdKeyAfter();
}
