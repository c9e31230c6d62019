/*
 * Reports app activation to a server: a custom activation, a system activation, and custom
 * retention reports for days 1 to 7 after the custom activation succeeded. Each public entry point
 * checks uploader.isSupported against a stored version code and waits for the OAID callback. A
 * check method then reads a cached UploadRecord, marks it in memory so repeated calls skip it, and
 * starts a thread that uploads through UploadBehavior. The worker stores the outcome (date, app
 * version, status) in preferences, reports it through AnalysisEvents and shows a debug toast.
 * Record caches are shared between the calling thread and these workers.
 */
package com.smart.app.jijia.xin.todayVideo.analysis;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.app.jijia.xin.todayVideo.analysis.uploadactive.UploadBehavior;
import com.smart.app.jijia.xin.todayVideo.analysis.uploadactive.UploadBehaviorImpl;
import com.smart.app.jijia.xin.todayVideo.analysis.uploadactive.UploadRecord;
import com.smart.app.jijia.xin.todayVideo.analysis.uploadactive.UploadResult;
import com.smart.app.jijia.xin.todayVideo.s.GsonHolder;
import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;
import com.smart.app.jijia.xin.todayVideo.utils.DateUtils;
import com.smart.system.commonlib.AppUtils;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.util.oaid.OAIdUtils;
import com.smart.system.commonlib.util.oaid.OaidBean;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.thread.UiThreadUtil;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveReporter {
	private static final String TAG = "UploadActiveUtils";
	/**
	 * Preference keys; the first two also key recordCache, and the next-day key holds the whole
	 * day-offset map as one JSON string.
	 */
	private static final String SP_ACTIVE_RECORD = "upload_active_record";
	private static final String SP_SYSTEM_ACTIVE_RECORD = "upload_system_active_record";
	private static final String SP_ACTIVE_UNIQUEID = "upload_active_unique_id";
	private static final String SP_ACTIVE_NEXT_DAY_RECORD = "upload_active_next_day_record";
	
	/**
	 * Reused for every date read: each check resets it with setTime before formatting, so it never
	 * holds a stale time.
	 */
	private final Date currentDate = new Date();
	private final UploadBehavior uploader = createUploader();
	
	@NonNull
	private static UploadBehavior createUploader() {
		return new UploadBehaviorImpl();
	}
	
	/**
	 * In-memory view of the single-record preferences, filled lazily by getRecord; in-memory marks
	 * made here without persisting are what stop duplicate uploads within one process.
	 */
	private final Hashtable<String, UploadRecord> recordCache = new Hashtable<>();
	/**
	 * Null until first use; then loaded once from preferences and mutated in place afterwards.
	 */
	private Hashtable<String, UploadRecord> activeNextDayRecordMap;
	
	/**
	 * Returns the record for a day offset, creating an empty one in the map on first use; the new
	 * entry is only written to preferences later by saveNextDayRecord.
	 */
	@NonNull
	private UploadRecord getNextDayRecord(@IntRange(from = 1, to = 7) int dayIndex) {
		final Hashtable<String, UploadRecord> map = getActiveNextDayRecordMap();
		
		final String key = String.valueOf(dayIndex);
		UploadRecord uploadRecord = map.get(key);
		
		if (uploadRecord == null) {
			uploadRecord = new UploadRecord();
			map.put(key, uploadRecord);
		}
		return uploadRecord;
	}
	
	@NonNull
	private Hashtable<String, UploadRecord> getActiveNextDayRecordMap() {
		if (activeNextDayRecordMap == null) {
			String extString = PreferenceUtils.getString(SP_ACTIVE_NEXT_DAY_RECORD, null);
			Type type = new TypeToken<Hashtable<String, UploadRecord>>() {
			}.getType();
			// A null result from parseJson (nothing stored or unreadable) falls back to an empty
			// table, so callers never see null.
			activeNextDayRecordMap = ChannelUtils2.parseJson(extString, type);
			
			if (activeNextDayRecordMap == null) {
				activeNextDayRecordMap = new Hashtable<>();
			} else {
				DebugLogUtil.log(TAG, "getActiveNextDayStatusMap " + activeNextDayRecordMap);
			}
		}
		
		return activeNextDayRecordMap;
	}
	
	private ActiveReporter() {
	}
	
	/**
	 * Boxed so null can mean "not read yet"; the preference default of -1 is what
	 * uploader.isSupported receives when nothing was stored.
	 */
	private Long newUserVersionCode = null;
	
	public static ActiveReporter getInstance() {
		return SingletonHolder.instance;
	}
	
	private long getNewUserVersionCode() {
		if (this.newUserVersionCode == null) {
			this.newUserVersionCode = PreferenceUtils.getLong("new_user_version_code", -1L);
		}
		
		return this.newUserVersionCode;
	}
	
	/**
	 * Cache first, then preferences, then an empty record; whichever is found is cached so later
	 * reads and in-memory marks share the same object.
	 */
	@NonNull
	private UploadRecord getRecord(String key) {
		UploadRecord uploadRecord = recordCache.get(key);
		if (uploadRecord == null) {
			String extString = PreferenceUtils.getString(key, null);
			uploadRecord = ChannelUtils2.parseObject(extString, UploadRecord.class);
			if (uploadRecord == null) {
				uploadRecord = new UploadRecord();
			}
			recordCache.put(key, uploadRecord);
		}
		
		return uploadRecord;
	}
	
	/**
	 * Returns the stored IMEI/OAID pair, or builds one from the device and persists it when at
	 * least one part is non-empty.
	 */
	@NonNull
	public static UniqueId getUniqueId() {
		final String extString = PreferenceUtils.getString(SP_ACTIVE_UNIQUEID, null);
		
		UniqueId uniqueId = new UniqueId();
		if (extString != null) {
			try {
				JSONObject jsonObject = new JSONObject(extString);
				uniqueId.imei = jsonObject.optString("imei");
				uniqueId.oaid = jsonObject.optString("oaid");
				// A readable stored JSON returns here even if both fields came back empty, since
				// optString yields "" for a missing name; the device fallback below then never
				// runs.
				return uniqueId;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Reached when nothing was stored or the JSON failed to parse; OAID is taken only if a
		// cached OaidBean exists.
		if (TextUtils.isEmpty(uniqueId.imei) && TextUtils.isEmpty(uniqueId.oaid)) {
			uniqueId.imei = DeviceUtils.getImei(MyApplication.getInstance());
			OaidBean oaidBean = OAIdUtils.getCachedOaidBean();
			if (oaidBean != null) {
				uniqueId.oaid = oaidBean.getOaidFromMSA();
			}
		}
		
		boolean empty_imei = TextUtils.isEmpty(uniqueId.imei);
		boolean empty_oaid = TextUtils.isEmpty(uniqueId.oaid);
		// Only non-empty parts are written, so a later read gets "" rather than a stored blank for
		// the missing one.
		if (!empty_imei || !empty_oaid) {
			JSONObject jsonObject = new JSONObject();
			try {
				if (!empty_imei) jsonObject.put("imei", uniqueId.imei);
				if (!empty_oaid) jsonObject.put("oaid", uniqueId.oaid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			PreferenceUtils.putString(SP_ACTIVE_UNIQUEID, jsonObject.toString());
		}
		
		return uniqueId;
	}
	
	/**
	 * Runs on a worker thread. Every path persists a custom-activation status: 1 on success, -1
	 * otherwise. Because checkAndUploadCustomActive only proceeds on status 0, a stored -1 also
	 * stops later attempts.
	 */
	private void uploadCustomActiveCurDay(@NonNull @Size(min = 10, max = 10) final String curDateStr) {
		if (!NetWorkUtils.isNetworkAvailable(MyApplication.getInstance())) {
			DebugLogUtil.log(TAG, "uploadCustomActiveCurDay \u65e0\u7f51\u7edc");
			saveRecord(SP_ACTIVE_RECORD, -1, curDateStr, true);
			AnalysisEvents.reportActiveBreak("customActive" ,"netNotConnected", null);
			
			showToast("[\u81ea\u5b9a\u4e49\u6fc0\u6d3b]\u65e0\u7f51\u7edc\u4e0d\u56de\u4f20");
			return;
		}
		
		UniqueId uniqueId = ActiveReporter.getUniqueId();
		DebugLogUtil.log(TAG, "uploadCustomActiveCurDay " + uniqueId);
		
		if (uniqueId.isEmpty()) {
			saveRecord(SP_ACTIVE_RECORD, -1, curDateStr, true);
			AnalysisEvents.reportActiveBreak("customActive", "uniqueIdNotFound", null);
			
			showToast("[\u81ea\u5b9a\u4e49\u6fc0\u6d3b]\u65e0uniqueId\u4e0d\u56de\u4f20");
			return;
		}
		
		UploadResult result = uploader.uploadNormal(uniqueId);
		
		saveRecord(SP_ACTIVE_RECORD, result.success ? 1 : -1, curDateStr, true);
		
		AnalysisEvents.reportUploadActiveResult("upload_custom_active", result, curDateStr);
		
		showToast("[\u81ea\u5b9a\u4e49\u6fc0\u6d3b]\u56de\u4f20" + (result.success ? "\u6210\u529f" : "\u5931\u8d25"));
		DebugLogUtil.log(TAG, "uploadCustomActiveCurDay req result:" + result + ", curDateStr:" + curDateStr);
	}
	
	/**
	 * Like the current-day upload, but stores its result in the day-offset map under dayKey and
	 * calls uploadForDay with the offset, so each of days 1 to 7 gets its own record.
	 */
	private void uploadCustomActiveNextDay(@NonNull final String dayKey,
										   @NonNull @Size(min = 10, max = 10) final String curDateStr,
										   @IntRange(from = 1, to = 7) int curDiffDay) {
		if (!NetWorkUtils.isNetworkAvailable(MyApplication.getInstance())) {
			DebugLogUtil.log(TAG, "uploadCustomActiveNextDay \u65e0\u7f51\u7edc");
			saveNextDayRecord(dayKey, new UploadRecord(curDateStr, AppUtils.getAppVersion(MyApplication.getInstance()), -1));
			AnalysisEvents.reportActiveBreak("customActiveNextDay", "netNotConnected", curDiffDay);
			
			showToast("[\u81ea\u5b9a\u4e49" + curDiffDay + "\u65e5\u7559]\u65e0\u7f51\u7edc\u4e0d\u56de\u4f20");
			return;
		}
		
		UniqueId uniqueId = ActiveReporter.getUniqueId();
		DebugLogUtil.log(TAG, "uploadCustomActiveNextDay " + uniqueId);
		if (uniqueId.isEmpty()) {
			saveNextDayRecord(dayKey, new UploadRecord(curDateStr, AppUtils.getAppVersion(MyApplication.getInstance()), -1));
			AnalysisEvents.reportActiveBreak("customActiveNextDay", "uniqueIdNotFound", curDiffDay);
			
			showToast("[\u81ea\u5b9a\u4e49" + curDiffDay + "\u65e5\u7559]\u65e0uniqueId\u4e0d\u56de\u4f20");
			return;
		}
		
		UploadResult result = uploader.uploadForDay(curDiffDay, uniqueId);
		
		UploadRecord uploadRecord = new UploadRecord(curDateStr, AppUtils.getAppVersion(MyApplication.getInstance()),
				result.success ? 1 : -1);
		saveNextDayRecord(dayKey, uploadRecord);
		
		AnalysisEvents.reportNextDayUpload(dayKey, result, curDateStr);
		
		showToast("[\u81ea\u5b9a\u4e49" + curDiffDay + "\u65e5\u7559]\u56de\u4f20" + (result.success ? "\u6210\u529f" : "\u5931\u8d25"));
		
		DebugLogUtil.log(TAG, "uploadCustomActiveNextDay req result:" + result);
	}
	
	/**
	 * Unlike the custom path, a missing network or uniqueId saves status 0 only in memory, undoing
	 * the in-memory 1 set by the check so a later call in this process retries; preferences keep
	 * their previous value.
	 */
	private void uploadSystemActiveCurDay(@NonNull @Size(min = 10, max = 10) final String curDateStr) {
		if (!NetWorkUtils.isNetworkAvailable(MyApplication.getInstance())) {
			DebugLogUtil.log(TAG, "uploadSystemActiveCurDay \u65e0\u7f51\u7edc");
			saveRecord(SP_SYSTEM_ACTIVE_RECORD, 0, curDateStr, false);
			AnalysisEvents.reportActiveBreak("systemActive", "netNotConnected", null);
			
			showToast("[\u7cfb\u7edf\u6fc0\u6d3b]\u65e0\u7f51\u7edc\u4e0d\u56de\u4f20");
			return;
		}
		
		UniqueId uniqueId = ActiveReporter.getUniqueId();
		DebugLogUtil.log(TAG, "uploadSystemActiveCurDay " + uniqueId);
		
		if (uniqueId.isEmpty()) {
			saveRecord(SP_SYSTEM_ACTIVE_RECORD, 0, curDateStr, false);
			AnalysisEvents.reportActiveBreak("systemActive", "uniqueIdNotFound", null);
			
			showToast("[\u7cfb\u7edf\u6fc0\u6d3b]\u65e0uniqueId\u4e0d\u56de\u4f20");
			return;
		}
		
		UploadResult result = uploader.uploadSpecial(uniqueId);
		
		// Failure persists 0, so checkAndUploadSystemActive will try again on a later call; only a
		// stored 1 stops it.
		saveRecord(SP_SYSTEM_ACTIVE_RECORD, result.success ? 1 : 0, curDateStr, true);
		
		AnalysisEvents.reportUploadActiveResult("upload_system_active", result, curDateStr);
		
		showToast("[\u7cfb\u7edf\u6fc0\u6d3b]\u56de\u4f20" + (result.success ? "\u6210\u529f" : "\u5931\u8d25"));
		DebugLogUtil.log(TAG, "uploadSystemActiveCurDay req result:" + result + ", activeDateStr:" + curDateStr);
	}
	
	/**
	 * Rewrites the whole map to preferences on every save, so entries for other days are kept.
	 */
	private void saveNextDayRecord(@NonNull String dayKey, UploadRecord record) {
		final Hashtable<String, UploadRecord> map = this.getActiveNextDayRecordMap();
		map.put(dayKey, record);
		
		final String json = GsonHolder.gson.toJson(map);
		DebugLogUtil.log(TAG, "setActiveNextDayUploadRecord " + json);
		
		PreferenceUtils.putString(SP_ACTIVE_NEXT_DAY_RECORD, json);
	}
	
	/**
	 * Always replaces the cache entry; updateDb false gives an in-memory-only mark that is lost
	 * when the process ends.
	 */
	private void saveRecord(String key, long status,
							@NonNull @Size(min = 10, max = 10) final String curDateStr,
							boolean updateDb) {
		UploadRecord uploadRecord = new UploadRecord(curDateStr, AppUtils.getAppVersion(MyApplication.getInstance()), status);
		recordCache.put(key, uploadRecord);
		if (updateDb) {
			PreferenceUtils.putString(key, GsonHolder.gson.toJson(uploadRecord));
		}
	}
	
	/**
	 * Toasts only in debug builds, posted to the UI thread because the upload methods call this
	 * from worker threads.
	 */
	private static void showToast(String tip) {
		if (DebugLogUtil.isDebug()) {
			UiThreadUtil.getInstance().runOnUiThread(
					() -> Toast.makeText(MyApplication.getInstance(),
							tip,
							Toast.LENGTH_SHORT).show()
			);
		}
	}
	
	private void checkAndUploadCustomActive() {
		UploadRecord customActiveRecord = getRecord(SP_ACTIVE_RECORD);
		DebugLogUtil.log(TAG, "uploadCustomActiveCurDay uploadRecord:" + customActiveRecord);
		// Only a status of exactly 0 proceeds; both -1 (in progress or failed) and 1 (done) are
		// skipped.
		if (customActiveRecord.status == 0) {
			currentDate.setTime(System.currentTimeMillis());
			String curDateStr = DateUtils.dateFormat.get().format(currentDate);
			// 标记正在上传
			saveRecord(SP_ACTIVE_RECORD, -1, curDateStr, false);
			
			// curDateStr is captured now, so the saved record carries the date of the check, not
			// of the upload's end.
			new Thread(() -> ActiveReporter.this.uploadCustomActiveCurDay(curDateStr)).start();
		}
	}
	
	private void checkAndUploadCustomActiveNextDay() {
		UploadRecord customActiveRecord = getRecord(SP_ACTIVE_RECORD);
		DebugLogUtil.log(TAG, "uploadCustomActiveNextDay customActiveRecord:" + customActiveRecord);
		// Retention reports start only after the custom activation stored status 1, and its saved
		// date is the base for the offset.
		if (customActiveRecord.status != 1) return;
		
		currentDate.setTime(System.currentTimeMillis());
		
		final String activeDateStr = customActiveRecord.date;
		Date activeDate = DateUtils.parseDate(activeDateStr);
		@Size(min = 10, max = 10)
		final String curDateStr = DateUtils.dateFormat.get().format(currentDate);
		
		// An unparseable activation date gives 0, which the range check below rejects.
		final int diffDay = (activeDate != null) ? DateUtils.getDiffDays(activeDate, currentDate) : 0;
		
		DebugLogUtil.log(TAG,
				"uploadCustomActiveNextDay diffDay:" + diffDay + ", activeDateStr:" + activeDateStr + ", curDateStr:" + curDateStr);
		
		// Example: if getDiffDays returns 3, dayKey becomes "3" and the upload uses offset 3; a
		// result of 0 or 8 returns here with no record made.
		if ((diffDay > 7) || (diffDay < 1)) return;
		
		final int curDiffDay = diffDay;
		// next-day records are keyed by the day offset
		final String dayKey = String.valueOf(curDiffDay);
		UploadRecord nextDayRecord = getNextDayRecord(curDiffDay);
		DebugLogUtil.log(TAG, "uploadCustomActiveNextDay nextDayRecord:" + nextDayRecord);
		
		// Each day offset is uploaded at most once unless its entry is still 0.
		if (nextDayRecord.status != 0) return;
		
		// Mutates the shared map entry in memory so a second call that day returns above; the
		// worker later replaces the entry and persists it.
		nextDayRecord.status = -1;
		new Thread(() -> ActiveReporter.this.uploadCustomActiveNextDay(dayKey, curDateStr, curDiffDay)).start();
	}
	
	private void checkAndUploadSystemActive() {
		UploadRecord systemActiveRecord = getRecord(SP_SYSTEM_ACTIVE_RECORD);
		DebugLogUtil.log(TAG, "uploadSystemActiveCurDay uploadRecord:" + systemActiveRecord);
		// Any status but 1 retries; setting 1 in memory first blocks duplicate threads while this
		// upload runs.
		if (systemActiveRecord.status != 1) {
			currentDate.setTime(System.currentTimeMillis());
			String curDateStr = DateUtils.dateFormat.get().format(currentDate);
			// 标记正在上传
			saveRecord(SP_SYSTEM_ACTIVE_RECORD, 1, curDateStr, false);
			
			new Thread(() -> ActiveReporter.this.uploadSystemActiveCurDay(curDateStr)).start();
		}
	}
	
	/**
	 * Same gate as the other two entry points; the OAID string passed to the callback is ignored,
	 * and the check runs only once the request calls back.
	 */
	@MainThread
	public void uploadCustomActive() {
		long newUserVerCode = this.getNewUserVersionCode();
		DebugLogUtil.log(TAG,
				"uploadCustomActive newUserVerCode:" + newUserVerCode + ", vc:10103002");
		
		boolean isSupported = uploader.isSupported(newUserVerCode);
		if (isSupported) {
			OAIdUtils.getOaidString(MyApplication.getInstance(), new Callback2<String>() {
				@Override
				public void call(String result) {
					ActiveReporter.this.checkAndUploadCustomActive();
				}
			});
		} else {
			showToast("[\u81ea\u5b9a\u4e49\u6fc0\u6d3b]\u65e7\u7248\u672c\u5347\u7ea7\u4e0a\u6765\uff0c\u4e0d\u56de\u4f20\u81ea\u5b9a\u4e49\u6fc0\u6d3b");
		}
	}
	
	/**
	 * Intended to be called repeatedly; the check itself decides whether today falls within days 1
	 * to 7 and is still unreported.
	 */
	@MainThread
	public void uploadCustomActiveWhenNextDay() {
		long newUserVerCode = this.getNewUserVersionCode();
		DebugLogUtil.log(TAG,
				"uploadCustomActiveWhenNextDay newUserVerCode:" + newUserVerCode + ", vc:10103002");
		
		boolean isSupported = uploader.isSupported(newUserVerCode);
		if (isSupported) {
			OAIdUtils.getOaidString(MyApplication.getInstance(), new Callback2<String>() {
				@Override
				public void call(String result) {
					ActiveReporter.this.checkAndUploadCustomActiveNextDay();
				}
			});
		} else {
			showToast("[\u81ea\u5b9a\u4e49\u6fc0\u6d3b]\u65e7\u7248\u672c\u5347\u7ea7\u4e0a\u6765\uff0c\u4e0d\u56de\u4f20\u81ea\u5b9a\u4e49\u6fc0\u6d3b");
		}
	}
	
	/**
	 * Gated the same way; the system check retries until a success has been saved.
	 */
	@MainThread
	public void uploadSystemActive() {
		long newUserVerCode = this.getNewUserVersionCode();
		DebugLogUtil.log(TAG,
				"uploadSystemActive newUserVerCode:" + newUserVerCode + ", vc:10103002");
		
		boolean isSupported = uploader.isSupported(newUserVerCode);
		if (isSupported) {
			OAIdUtils.getOaidString(MyApplication.getInstance(), new Callback2<String>() {
				@Override
				public void call(String result) {
					ActiveReporter.this.checkAndUploadSystemActive();
				}
			});
		} else {
			showToast("[\u7cfb\u7edf\u6fc0\u6d3b]\u65e7\u7248\u672c\u5347\u7ea7\u4e0a\u6765\uff0c\u4e0d\u56de\u4f20\u7cfb\u7edf\u6fc0\u6d3b");
		}
	}
	
	/**
	 * Holder class gives a lazily created single instance; JVM class initialisation makes its
	 * creation happen once across threads.
	 */
	private static class SingletonHolder {
		private static final ActiveReporter instance = new ActiveReporter();
	}
	
}
