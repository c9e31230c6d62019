/*
 * Fans out WeChat OpenSDK request and response objects to every registered listener through one
 * process-wide instance. Callers register with addListener and unregister with removeListener.
 * dispatchReq and dispatchResp call the listeners newest-first.
 */
package com.smart.system.app.wxapi;

import com.smart.system.commonlib.CommonUtils2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public class WxApiDispatcher
{
    /**
     * volatile is what makes the double-checked locking in getInstance work, so no thread can see
     * a partly constructed dispatcher.
     */
    private static volatile WxApiDispatcher instance;
    /**
     * Listeners are kept in registration order and without duplicates.
     */
    private List<WxApiListener> listeners = new ArrayList<>();

    public static WxApiDispatcher getInstance()
    {
        if (instance == null)
        {
            synchronized (WxApiDispatcher.class)
            {
                if (instance == null)
                {
                    instance = new WxApiDispatcher();
                }
            }
        }
        return instance;
    }

    private WxApiDispatcher(){}

    public void addListener(WxApiListener listener)
    {
        // A null or already-registered listener (by equals) is ignored, so registering twice still
        // gives one callback per event.
        if (listener != null && !listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    public void dispatchReq(BaseReq req)
    {
        if (!CommonUtils2.isCollectionEmpty(listeners))
        {
            // 复制一个listeners队列
            List<WxApiListener> copyListeners = new ArrayList<>(listeners);
            // The loop runs over a snapshot, so a listener may remove itself or add another during
            // its callback without breaking iteration. With A then B registered, B receives onReq
            // before A.
            for (int i = copyListeners.size() - 1; i >= 0; i--)
            {
                copyListeners.get(i).onReq(req);
            }
        }
    }

    public void dispatchResp(BaseResp resp)
    {
        if (!CommonUtils2.isCollectionEmpty(listeners))
        {
            // Same snapshot and newest-first order as dispatchReq.
            List<WxApiListener> copyListeners = new ArrayList<>(listeners);
            for (int i = copyListeners.size() - 1; i >= 0; i--)
            {
                copyListeners.get(i).onResp(resp);
            }
        }
    }

    public void removeListener(WxApiListener listener)
    {
        if (listener != null)
        {
            // Removes the first equal entry; an unregistered listener is a no-op.
            listeners.remove(listener);
        }
    }
}
