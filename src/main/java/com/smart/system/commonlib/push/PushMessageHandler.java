package com.smart.system.commonlib.push;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * The host's part in push messages with after_open go_custom.
 */
public interface PushMessageHandler {

    /** Whether the host handles this go_custom message; if not, it is not shown. */
    boolean supportCustomOpenType(UMessage msg);

    /** Handles a click on a go_custom message; false leaves it to PushActionHelper. */
    boolean dealWithCustomAction(Context context, UMessage msg);
}
