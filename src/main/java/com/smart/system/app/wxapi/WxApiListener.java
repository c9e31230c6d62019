package com.smart.system.app.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives the WeChat SDK requests and responses that WxApiDispatcher fans out.
 */
public interface WxApiListener
{
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
