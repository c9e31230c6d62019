/*
 * Handles notification clicks delivered through vendor channels. onMessage receives the message,
 * moves to the UI thread, routes the click by its after_open value, then finishes the activity.
 * go_custom clicks go first to the overridable dealWithCustomAction hook and otherwise to
 * PushActionHelper; go_activity, go_app and go_url build their own intents, each carrying the
 * message extras. Each dispatched click is reported as thirdpush before anything is launched.
 */
package com.smart.system.commonlib.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.commonlib.analysis.AnalysisReporter2;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.UrlIntentUtils;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.Iterator;
import java.util.Map;

/**
 * 第三家厂商推送消息，在Activity中处理
 **/
public class PushMfrMessageActivity extends UmengNotifyClickActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (LogUtils.DEBUG) {
			LogUtils.log("PushMfrMessageActivity", "onCreate " + UrlIntentUtils.describeIntent(getIntent()));
		}
	}

	@Override
	protected void onMessage(final UMessage umessage) {
		super.onMessage(umessage);
		LogUtils.logFormat("PushMfrMessageActivity", "onMessage :%s", umessage);
		// Handling is posted with runOnUiThread, so the launches and finish run on the main thread
		// whichever thread delivered the message.
		runOnUiThread(() -> handleClick(umessage));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (LogUtils.DEBUG) {
			LogUtils.log("PushMfrMessageActivity", "onNewIntent " + UrlIntentUtils.describeIntent(intent));
		}
	}

	private void handleClick(final UMessage msg) {
		if (msg != null) {
			dispatchClick(msg);
		}
		// finish runs even for a null message or a failed launch, so this pass-through activity
		// does not stay open.
		finish();
	}

	private void dispatchClick(@NonNull final UMessage msg) {
		AnalysisReporter2.reportClick(this, "thirdpush", msg.msg_id, msg.after_open);
		// An after_open value other than these four is reported and then ignored.
		if ("go_custom".equals(msg.after_open)) {
			if (dealWithCustomAction(msg)) {
				return;
			}
			PushActionHelper.handleAction(PushMfrMessageActivity.this, PushAction.parse(msg.custom));
		} else if ("go_activity".equals(msg.after_open)) {
			openActivity(PushMfrMessageActivity.this, msg);
		} else if ("go_app".equals(msg.after_open)) {
			launchApp(PushMfrMessageActivity.this, msg);
		} else if ("go_url".equals(msg.after_open)) {
			openUrl(PushMfrMessageActivity.this, msg);
		}
	}

	/**
	 * 打开活动页
	 */
	private void openActivity(Context context, UMessage msg) {
		// Blank or missing class names are skipped; start failures such as an unknown class are
		// logged, not thrown.
		if (msg.activity != null && !TextUtils.isEmpty(msg.activity.trim())) {
			Intent intent = new Intent();
			putExtras(intent, msg);
			intent.setClassName(context, msg.activity);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
			} catch (Exception e) {
				LogUtils.log("PushMfrMessageActivity", "openActivity err " + e);
			}
		}
	}

	/**
	 * 打开app
	 */
	private void launchApp(Context context, UMessage msg) {
		final String pkgName = context.getPackageName();
		// Null when the package has no launcher activity, in which case nothing opens.
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
		if (launchIntent != null) {
			launchIntent.setPackage(null);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			putExtras(launchIntent, msg);
			try {
				context.startActivity(launchIntent);
			} catch (Exception e) {
				LogUtils.log("PushMfrMessageActivity", "launchApp err " + e);
			}
		}
	}

	/**
	 * 打开网页
	 */
	private void openUrl(Context context, UMessage msg) {
		// Hands the URL to any app that handles ACTION_VIEW; blank URLs are ignored, and a start
		// failure is logged with the URL.
		if (msg.url != null && !TextUtils.isEmpty(msg.url.trim())) {
			Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
			putExtras(web, msg);
			web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(web);
			} catch (Exception e) {
				LogUtils.log("PushMfrMessageActivity", "openUrl err " + msg.url);
			}
		}
	}

	@Keep
	protected boolean dealWithCustomAction(@NonNull final UMessage msg) {
		return false;
	}

	/**
	 * Copies every extra with a non-null key, null values included, into the same intent and
	 * returns it; a null intent, message or extra map leaves it unchanged.
	 */
	private Intent putExtras(Intent intent, UMessage msg) {
		if (intent == null || msg == null || msg.extra == null) return intent;
		Iterator<Map.Entry<String, String>> iterator = msg.extra.entrySet().iterator();
		while (iterator.hasNext()){
			Map.Entry<String, String> entry = iterator.next();
			String key = entry.getKey();
			String value = entry.getValue();
			if (key != null) intent.putExtra(key, value);
		}
		return intent;
	}
}
