/*
 * Turns on vivo push for the app and, once the service reports state 0, asks for the registration
 * ID and hands it to the Umeng PushAgent under the key VIVO_TOKEN. register first checks for the
 * main process and for the vivo PushClient class, then asks the device whether push is supported.
 * The token arrives through two nested asynchronous callbacks, first turnOnPush and then getRegId,
 * so it is not yet available when register returns.
 */
package com.smart.system.push.vivo;

import android.content.Context;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.push.PushUtils;
import com.smart.system.push.log.PushLog;
import com.taobao.agoo.BaseNotifyClickActivity;
import com.umeng.message.PushAgent;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

public class VivoRegister {

    public static final String TAG = "VivoRegister";
    /**
     * Null until the first isVivoPushSdkIntegrated call, then holds the cached classpath check for
     * the rest of the process.
     */
    private static Boolean VivoPushSdkIntegrated;

    public static final String VIVO_TOKEN = "VIVO_TOKEN";

    public static boolean isVivoPushSdkIntegrated() {
        if (VivoPushSdkIntegrated == null) {
            VivoPushSdkIntegrated = CommonUtils2.isClassAvailable("com.vivo.push.PushClient");
        }
        return VivoPushSdkIntegrated;
    }

    public static void register(final Context context) {
        if (!PushUtils.isMainProcess(context)) {
            PushLog.log(TAG, "not in main process, skipped.");
            return;
        }

        if (!isVivoPushSdkIntegrated()) {
            PushLog.log(TAG, "没有集成 vivo push sdk, skipped.");
            return;
        }

        // 假如deviceisSupport()为true, 那么推送服务开启
        if (PushClient.getInstance(context).isSupport()) {
            if (PushUtils.isAgooIntegrated()) {
                BaseNotifyClickActivity.addNotifyListener(new VivoNotifyListener());
            }

            // If initialize throws, the error is logged and execution still continues to
            // turnOnPush below.
            try {
                // The privacy statement flag is set to true unconditionally in the config handed
                // to initialize.
                PushConfig pushConfig = new PushConfig.Builder()
                        .agreePrivacyStatement(true)
                        .build();
                PushClient.getInstance(context).initialize(pushConfig);
            } catch (VivoPushException e) {
                PushLog.error(TAG, "register", e);
            }
            PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // 0: succeed, other: failed
                    PushLog.logFormat(TAG, "register.onStateChanged %d", state);
                    // Only state 0 leads to the regId query; any other state ends after the log
                    // line above.
                    if (state == 0) {
                        // 接入方获取regID的接口
                        PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {
                            @Override
                            public void onSuccess(String data) {
                                // The regId string is passed through unchanged as the third-party
                                // token.
                                PushAgent.getInstance(context).onThirdToken(VIVO_TOKEN, data);
                            }

                            @Override
                            public void onFail(Integer errCode) {
                                // A failed query is only logged with no retry here, so no token is
                                // sent until register runs again.
                                PushLog.logFormat(TAG, "register.onFail %d", errCode);
                            }
                        });
                    }
                }
            });
        } else {
            PushLog.log(TAG, "device check, skipped.");
        }
    }
}
