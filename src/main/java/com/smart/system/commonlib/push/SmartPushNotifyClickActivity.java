/*
 * Handles clicks from the SmartPush channel much like the vendor-channel activity. onMessage posts
 * to the UI thread, the click is reported as smartPush and routed by afterOpen, and the activity
 * then finishes even when the message is null. go_custom goes to the overridable hook, then
 * PushActionHelper; the other three kinds are passed to SmartPushActions.
 */
package com.smart.system.commonlib.push;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.commonlib.analysis.AnalysisReporter2;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.push.SmartPushActions;
import com.smart.system.push.SmartPushBaseNotifyClickActivity;
import com.smart.system.push.SmartPushMessage;

public class SmartPushNotifyClickActivity extends SmartPushBaseNotifyClickActivity {

	@Override
	protected void onMessage(SmartPushMessage msg) {
		super.onMessage(msg);
		LogUtils.logFormat("SmartPushNotifyClickActivity", "onMessage :%s", msg);
		runOnUiThread(() -> {
			handleClick(msg);
		});
	}

	private void handleClick(final SmartPushMessage msg) {
		if (msg != null) {
			dispatchClick(msg);
		}
		finish();
	}

	private void dispatchClick(@NonNull final SmartPushMessage msg) {
		AnalysisReporter2.reportClick(this, "smartPush", msg.msgId, msg.afterOpen);
		if ("go_custom".equals(msg.afterOpen)) {
			if (dealWithCustomAction(msg)) {
				return;
			}
			PushActionHelper.handleAction(this, PushAction.parse(msg.custom));
		} else if ("go_activity".equals(msg.afterOpen)) {
			SmartPushActions.openActivity(this, msg);
		} else if ("go_app".equals(msg.afterOpen)) {
			SmartPushActions.launchApp(this, msg);
		} else if ("go_url".equals(msg.afterOpen)) {
			SmartPushActions.openUrl(this, msg);
		}
	}

	/**
	 * Returning true from an override stops PushActionHelper routing for go_custom clicks.
	 */
	@Keep
	protected boolean dealWithCustomAction(@NonNull final SmartPushMessage msg) {
		return false;
	}
}
