/*
 * Registers the app with the Heytap push service and forwards the resulting registration ID to the
 * Umeng PushAgent as a third-party token under the key OPPO_TOKEN. register runs a chain of guards
 * and returns early at the first one that fails: main process, then SDK class present on the
 * classpath, then device support. So init and register are reached only when all three pass. The
 * cached integration check is shared with getToken and unregister, which return null or do nothing
 * when the Heytap classes are absent.
 */
package com.smart.system.push.oppo;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.push.PushUtils;
import com.smart.system.push.log.PushLog;
import com.taobao.agoo.BaseNotifyClickActivity;
import com.umeng.message.PushAgent;

public class OppoRegister {

    public static final String TAG = "OppoPush";
    /**
     * Null until the first isOppoPushSdkIntegrated call, then holds the result of the class lookup
     * for the rest of the process.
     */
    private static Boolean OppoPushSdkIntegrated;

    public static final String OPPO_TOKEN = "OPPO_TOKEN";

    private OppoRegister() {
    }

    /**
     * Looks up the Heytap manager class by name once and reuses the answer; register, getToken and
     * unregister all check this before any HeytapPushManager call.
     */
    public static boolean isOppoPushSdkIntegrated() {
        if (OppoPushSdkIntegrated == null) {
            OppoPushSdkIntegrated = CommonUtils2.isClassAvailable("com.heytap.msp.push.HeytapPushManager");
        }
        return OppoPushSdkIntegrated;
    }

    public static void register(final Context context, String appkey, String appSecret) {

        // Registration is limited to the main process; other processes of the app return here
        // without touching the push SDK.
        if (!PushUtils.isMainProcess(context)) {
            PushLog.log(TAG, "not in main process, skipped.");
            return;
        }

        if (!isOppoPushSdkIntegrated()) {
            PushLog.log(TAG, "没有集成 oppo push sdk, skipped.");
            return;
        }


        // isSupportPush is reached only after the classpath check above, and it is the first
        // reference to HeytapPushManager on this path.
        if (!HeytapPushManager.isSupportPush(context)) {
            PushLog.log(TAG, "device check, skipped.");
            return;
        }


        // Initialisation runs before the register call below; both happen only after all three
        // guards have passed.
        HeytapPushManager.init(context, true);

        // The click listener is added only when the Agoo classes are present, since
        // BaseNotifyClickActivity comes from that library.
        if (PushUtils.isAgooIntegrated()) {
            BaseNotifyClickActivity.addNotifyListener(new OppoNotifyListener());
        }

        HeytapPushManager.register(context, appkey, appSecret, new ICallBackResultService(){

            @Override
            public void onRegister(int responseCode, String registerID) {
                PushLog.logFormat(TAG, "onRegister responseCode:%d, registerID:%s ", responseCode, registerID);
                // A responseCode of 0 is treated as success; any other code is only logged, so no
                // token reaches PushAgent for that attempt.
                if (responseCode == 0) {
                    PushAgent.getInstance(context).onThirdToken(OPPO_TOKEN, registerID);
                }
            }

            @Override
            public void onGetNotificationStatus(int responseCode, int status) {
                PushLog.logFormat(TAG, "onGetNotificationStatus responseCode:%d, status:%d ",responseCode, status);
            }

            @Override
            public void onGetPushStatus(int responseCode, int status) {
                PushLog.logFormat(TAG, "onGetPushStatus responseCode:%d, status:%d ",responseCode, status);
            }

            @Override
            public void onSetPushTime(int responseCode, String pushTime) {
                PushLog.logFormat(TAG, "onSetPushTime responseCode:%d, pushTime:%s ",responseCode, pushTime);
            }
        });
    }

    /**
     * Returns null when the SDK classes are absent, otherwise whatever the SDK reports as its
     * current registration ID.
     */
    public static String getToken(Context context) {
        String token = null;
        if (OppoRegister.isOppoPushSdkIntegrated()) {
            token = HeytapPushManager.getRegisterID();
        }
        return token;
    }

    /**
     * Does nothing when the SDK classes are absent; unlike register, there is no main-process or
     * device-support check here.
     */
    public static void unregister() {
        if (OppoRegister.isOppoPushSdkIntegrated()) {
            HeytapPushManager.unRegister();
        }
    }
}
