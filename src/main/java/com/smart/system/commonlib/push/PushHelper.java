/*
 * Sets up push delivery. init stores the config, then, only in the main process, registers the
 * Umeng push agent with its message and click handlers and the vendor channels. Tokens go from the
 * agent's callbacks to the host's PushTokenCallback; vendor-channel tokens are also uploaded after
 * a login lookup. Successful registration triggers a tag sync. Incoming notifications are shown or
 * suppressed based on the host PushMessageHandler and whether the custom action has a target, and
 * clicks go to that handler first, then to PushActionHelper.
 */
package com.smart.system.commonlib.push;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.RomUtils;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.analysis.AnalysisReporter2;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.NavApi;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.network.CommonRequestParams;
import com.smart.system.commonlib.util.LogUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.List;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import com.smart.system.push.oppo.OppoRegister;
import com.smart.system.push.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {

	// 标签
	private static final String tags[] = {"smartpush_1"};

	// 排除标签
	private static final String excludedTags[] = null;

	/**
	 * Set by init before the main-process check, so other processes can still read it through
	 * getConfig; null until init runs.
	 */
	private PushConfig config;

	/**
	 * Holder-class singleton: the instance is created when getInstance first loads InstanceHolder,
	 * and class initialisation ensures only one is created.
	 */
	public static PushHelper getInstance() {
		return InstanceHolder.instance;
	}
	
	private static class InstanceHolder{
		private static PushHelper instance = new PushHelper();
	}

	private PushHelper() {

	}

	public void init(Context context, @NonNull PushConfig config) {
		this.config = config;
		// Other processes return here, so the agent and vendor channels are registered only from
		// the main process.
		if (!CommonUtils2.isMainProcess(context)) {
			return;
		}
		initUmengPush(context, config);
		registerChannels(context, config);
	}

	private void initUmengPush(Context context, PushConfig config) {
		// The SDK is looked up by class name first, so a build without it skips all agent setup
		// instead of failing at the first PushAgent reference; registerChannels still runs
		// afterwards.
		if (!CommonUtils2.isClassAvailable("com.umeng.message.PushAgent")) {
			LogUtils.log("PushHelper","没有集成 umeng push sdk");
			return;
		}
		PushAgent pushAgent = PushAgent.getInstance(context);
		pushAgent.setResourcePackageName(config.getPackageName());
		initUmengHandlers(context);
		// Vendor-channel tokens arrive here with a channel type. Each one goes to the host
		// callback and then to uploadToken, which does nothing unless the config is enabled.
		pushAgent.setThirdTokenCallback(new UPushThirdTokenCallback() {
			@Override
			public void onToken(String type, String token) {
				LogUtils.log("PushHelper","initUmengPushSDK push type:"+type + " token:"+token);
				PushTokenCallback callback = config.getCallback();
				if (callback != null) {
					callback.onToken(type, token);
				}
				uploadToken(type, token);
			}
		});

		LogUtils.log("PushHelper","initUmengPushSDK register");
		// On success the device token goes to the host and the tag set is reconciled; on failure
		// only the host is told, and tags are not touched.
		pushAgent.register(new UPushRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
				LogUtils.log("PushHelper","initUmengPushSDK deviceToken --> " + deviceToken);
				PushTokenCallback callback = config.getCallback();
				if (callback != null) {
					callback.onSuccess(deviceToken);
				}
				syncTags(context);
			}

			@Override
			public void onFailure(String code, String desc) {
				LogUtils.log("PushHelper","initUmengPushSDK register failure：--> " + "code:" + code + ",desc:" + desc);
				PushTokenCallback callback = config.getCallback();
				if (callback != null) {
					callback.onFailure(code, desc);
				}
			}
		});
	}
	
	private void initUmengHandlers(Context context) {
		PushAgent pushAgent = PushAgent.getInstance(context);
		pushAgent.setDisplayNotificationNumber(0);

		pushAgent.setMessageHandler(new UmengMessageHandler() {
			@Override
			public void dealWithCustomMessage(Context context, final UMessage msg) {
				super.dealWithCustomMessage(context, msg);
				LogUtils.log("PushHelper", "dealWithCustomMessage:" + msg.getRaw().toString());
			}

			// Messages whose after_open is not go_custom, or whose custom payload does not parse,
			// are always displayed by the base class. A parsed custom action is displayed only if
			// there is no host handler or the handler supports it, and hasAction finds a target.
			// Example: go_custom with a news action lacking both URL and deep link gives dealWith
			// false, so nothing is shown, but the receipt is still reported.
			@Override
			public void dealWithNotificationMessage(Context context, UMessage msg) {
				PushMessageHandler handler = getMessageHandler();

				final PushAction action = PushAction.parse(msg.custom);
				final boolean customAction = "go_custom".equals(msg.after_open);
				boolean dealWith = true;
				if (customAction && action != null) { // 自定义行为，优先由宿主去处理
					dealWith = (handler == null || handler.supportCustomOpenType(msg))
							&& PushActionHelper.hasAction(action);
				}
				if (dealWith) {
					// 调用UmengMessageHandler默认的展示，
					// 会调用getNotification 展示通知，被点击时调用dealWithCustomAction
					super.dealWithNotificationMessage(context, msg);
				}
				// The permission state is read only for the receipt report and the log; it does
				// not affect dealWith.
				boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
				LogUtils.log("PushHelper", "dealWithNotificationMessage:" + msg.getRaw().toString() +
						", dealWith:" + dealWith + ", areNotificationsEnabled:" + enabled);
				AnalysisReporter2.reportReceived(context, msg.msg_id, msg.after_open, dealWith, enabled);
			}

			@Override
			public Notification getNotification(Context context, UMessage msg) {
				LogUtils.log("PushHelper",  "getNotification:" + msg.getRaw().toString() + ", msg.builder_id:" + msg.builder_id);
				return super.getNotification(context, msg);
			}
		});
		pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
			// Custom clicks are reported, then offered to the host handler. They are routed
			// through PushActionHelper only when there is no handler or it returns false;
			// handleAction opens the launch activity when the action is null or cannot be opened.
			@Override
			public void dealWithCustomAction(Context context, final UMessage msg) {
				LogUtils.log("PushHelper", "dealWithCustomAction: " + msg.getRaw().toString());
				AnalysisReporter2.reportClick(context, "umeng", msg.msg_id, msg.after_open);
				final PushMessageHandler handler = getMessageHandler();
				if (handler != null) {
					boolean result = handler.dealWithCustomAction(context, msg);
					if (result) {
						return;
					}
				}
	    		final PushAction action = PushAction.parse(msg.custom);
	    		PushActionHelper.handleAction(context, action);
			}
			
			@Override
			public void dismissNotification(Context context, UMessage msg) {
				LogUtils.log("PushHelper", "click dismissNotification: " + msg.getRaw().toString());
				super.dismissNotification(context, msg);
			}
			
			// For launchApp and openActivity the click is reported after the base class acts,
			// whereas custom clicks are reported before handling.
			@Override
			public void launchApp(Context context, UMessage msg) {
				LogUtils.log("PushHelper", "click launchApp: " + msg.getRaw().toString());
				super.launchApp(context, msg);
				AnalysisReporter2.reportClick(context, "umeng", msg.msg_id, msg.after_open);
			}
			
			@Override
			public void openActivity(Context context, UMessage msg) {
				LogUtils.log("PushHelper", "click openActivity: " + msg.getRaw().toString());
				super.openActivity(context, msg);
				AnalysisReporter2.reportClick(context, "umeng", msg.msg_id, msg.after_open);
			}
			
		});
	}
	
	/**
	 * Each vendor channel registers only when the device ROM matches and its register class is
	 * present, so a build may include any subset of channel modules. The honor branch checks only
	 * for the class, not the ROM. Keys come from the config as they are, null included.
	 */
	private static void registerChannels(Context context, PushConfig config) {
		//集成小米通道
		if (RomUtils.isXiaoMi() && CommonUtils2.isClassAvailable("org.android.agoo.xiaomi.MiPushRegistar")) {
			LogUtils.log("PushHelper", "registerDeviceChannel xiaomi");
			MiPushRegistar.register(context, config.getMiAppId(), config.getMiAppKey());
		} else {
			LogUtils.log("PushHelper", "registerDeviceChannel 非xiaomi环境");
		}

		//集成华为通道
		if (RomUtils.isHuaWei() && CommonUtils2.isClassAvailable("org.android.agoo.huawei.HuaWeiRegister")) {
			LogUtils.log("PushHelper", "registerDeviceChannel huawei");
			HuaWeiRegister.register(context.getApplicationContext());
		} else {
			LogUtils.log("PushHelper", "registerDeviceChannel 非huawei环境");
		}

		//集成oppo通道

		if ((RomUtils.isOPPO() || RomUtils.isRealMe() || RomUtils.isOnePlus()) && CommonUtils2.isClassAvailable("com.smart.system.push.oppo.OppoRegister")) {
			LogUtils.log("PushHelper", "registerDeviceChannel oppo");
			OppoRegister.register(context, config.getOppoAppKey(), config.getOppoAppSecret());
		} else {
			LogUtils.log("PushHelper", "registerDeviceChannel 非oppo系环境");
		}

		//集成vivo通道

		if (RomUtils.isVIVO() && CommonUtils2.isClassAvailable("com.smart.system.push.vivo.VivoRegister")) {
			LogUtils.log("PushHelper", "registerDeviceChannel vivo");
			VivoRegister.register(context);
		} else {
			LogUtils.log("PushHelper", "registerDeviceChannel 非vivo环境");
		}
		// 荣耀
		if (CommonUtils2.isClassAvailable("org.android.agoo.honor.HonorRegister")) {
		    LogUtils.log("PushHelper", "registerDeviceChannel honor");
		    HonorRegister.register(context);
		} else {
            LogUtils.log("PushHelper", "registerDeviceChannel 非honor环境");
        }
	}

	/**
	 * Reconciles server-side tags with the fixed lists. It fetches the current tags, queues each
	 * wanted tag that is missing for addition and each excluded tag that is present for deletion,
	 * then makes at most one add call and one delete call. Example: the server returns an empty
	 * list, so toAdd is [smartpush_1], toDelete stays empty, and only addTags runs.
	 */
	private void syncTags(Context context) {
		TagManager tagManager = PushAgent.getInstance(context).getTagManager();
		tagManager.getTags(new UPushTagCallback<List<String>>() {
			@Override
			public void onMessage(boolean isSuccess, List<String> result) {
				LogUtils.logFormat("PushHelper", "setUmengPushTag getTags: %s, result:%s", isSuccess, result);
				List<String> toAdd = new ArrayList<>();
				List<String> toDelete = new ArrayList<>();
				if (tags != null) {
					for (int i = 0; i < tags.length; i++) {
						String tag = tags[i];
						// isSuccess is only logged; the comparison uses result exactly as it was
						// delivered.
						boolean exist = CommonUtils2.listContains(result, tag);
						if (!exist) {
							toAdd.add(tag);
						}
					}
				}
				if (excludedTags != null) {
					for (int i = 0; i < excludedTags.length; i++) {
						String tag = excludedTags[i];
						boolean exist = CommonUtils2.listContains(result, tag);
						if (exist) {
							toDelete.add(tag);
						}
					}
				}
				LogUtils.logFormat("PushHelper", "setUmengPushTag add:%s, delete:%s ", toAdd, toDelete);
				if (!CommonUtils2.isCollectionEmpty(toAdd)) {
					// This local array hides the static tags field within this block.
					String[] tags = toAdd.toArray(new String[toAdd.size()]);
					tagManager.addTags(new UPushTagCallback<ITagManager.Result>() {
						@Override
						public void onMessage(boolean isSuccess, ITagManager.Result result) {
							LogUtils.logFormat("PushHelper", "setUmengPushTag addTags: %s --> %s, result:%s", toAdd, isSuccess, result);
						}
					}, tags);
				}
				if (!CommonUtils2.isCollectionEmpty(toDelete)) {
					String[] tags = toDelete.toArray(new String[toDelete.size()]);
					tagManager.deleteTags(new UPushTagCallback<ITagManager.Result>() {
						@Override
						public void onMessage(boolean isSuccess, ITagManager.Result result) {
							LogUtils.logFormat("PushHelper", "setUmengPushTag deleteTags: %s --> %s, result:%s", toDelete, isSuccess, result);
						}
					}, tags);
				}
			}
		});
	}

	@Nullable
	public PushConfig getConfig() {
		return config;
	}

	/**
	 * Null before init or when no handler was set; every caller treats null as having no host
	 * handler.
	 */
	PushMessageHandler getMessageHandler() {
		return config != null ? config.getHandler() : null;
	}

	/**
	 * 推送token上传到服务端
	 */
	private void uploadToken(String type, String token) {
		PushConfig config = this.config;
		// Nothing is uploaded before init or while the config is disabled.
		if (config == null || !config.isEnabled()) {
			return;
		}
		// The token is bound to the user id from the login info, and a null login result drops the
		// upload. The request's outcome does not reach any callback here.
		AppDataManager.getLoginModel().requestLoginInfo(false, new Callback2<LoginInfoBean>() {
			@Override
			public void call(@Nullable LoginInfoBean loginInfoBean) {
				if (loginInfoBean != null) {
					final String did = loginInfoBean.getUserId();
					NetworkRequests.execute(NavApi.instance.bindPushToken(did, type, token, CommonRequestParams.commonParams()),
							new ReqResult<JsonResult<Void>>() {
								@Override
								public void onSuccess(JsonResult<Void> jr) {
								}

								@Override
								public void onError(Error analysisError) {
								}
							});
				}
			}
		});
	}
}
