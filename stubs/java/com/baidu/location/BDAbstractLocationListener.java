// Stand-in for Baidu's location SDK (com.baidu.location): the listener a LocationClient reports to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
