/*
 * Receives a key and its loaded data; the helper ignores the returned flag.
 */
package com.smart.system.commonlib.recycler;

/**
 * des: 数据回调
 */
public class ReusableCallback<R> {

    public boolean call(Object key, R data){
        return false;
    }

}
