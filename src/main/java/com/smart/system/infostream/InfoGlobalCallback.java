/*
 * Callback base class whose only hook does nothing unless overridden.
 */
package com.smart.system.infostream;

public class InfoGlobalCallback {
    /***
     * 列表页面刷新完成
     */
    public void onListPageRenderComplete(String page){

    }
}
