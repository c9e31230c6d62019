/*
 * Obtains the device OAID and keeps it in memory and in preferences. requestOaidBean answers from
 * the memory bean or from stored values first; otherwise it starts one lookup and queues later
 * callers in pendingCallbacks until that lookup ends. A lookup runs initCert, which calls loadCert
 * on a background thread to try stored, asset and server PEMs. It then runs initSdk on the MSA
 * helper with a 10-second timeout, then fetchOaid, which fills a missing id from the TalkingData
 * SDK and, on devices isHonorDevice accepts, adds the advertising-client id. The lookup state is
 * changed under the class lock, in requestOaidBean and in its completion block.
 */
package com.smart.system.commonlib.util.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.hihonor.ads.identifier.AdvertisingIdClient;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.data.PrefsStore;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.ThreadUtils;
import com.smart.system.download.stats.umeng.TdStatsWrapper;
import com.smart.system.commonlib.analysis.TalkingDataHelper;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.NavApi;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.StringUtils;
import com.smart.system.commonlib.util.ValueHolder;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Response;

/**
 * OAID获取工具类
 */
public class OAIdUtils {
    /**
     * Memory cache of the last result with an id; once set, requestOaidBean answers from it and
     * never queries the SDK again in this process.
     */
    private static OaidBean cachedBean;
    /**
     * Callbacks of requests that arrived while loading was true; each gets the same bean as the
     * first caller, and the list is emptied when the lookup ends.
     */
    private static ArrayList<Callback2<OaidBean>> pendingCallbacks = new ArrayList<>();
    /**
     * True from the start of a lookup until its completion block runs under the class lock; while
     * it is true, new requests only queue.
     */
    private static boolean loading = false;

    /**
     * Memoized result of isOaidSupported; null until the first call.
     */
    private static Boolean sdkSupported;
    /**
     * Set from the helper's InitCert result; once true, later lookups skip loading the
     * certificate, and while false every lookup loads it again.
     */
    private static boolean certInit;
    private static final String TAG = "OAIdUtils1100";

    /**
     * Picks a certificate in this order: the PEM stored under oaid_cert_pem, the asset named after
     * the package plus .cert.pem, then the server, returning the first that parses and is not
     * expired. A stored PEM that fails to parse is cleared, while an expired one is kept. The
     * server is asked at most once per calendar day and is sent the asset PEM, which may be null.
     * If nothing better is found, the asset result is returned even when expired or null. The
     * network call blocks, so this runs off the main thread.
     */
    @Nullable
    private static CertInfo loadCert(Context context) {
        // 首先从SP中加载证书，分析是否过期
        String pemStr = PrefsStore.getInstance().getString3(context, "oaid_cert_pem", null);
        if (pemStr != null) {
            CertInfo pf = parseCert(pemStr);
            LogUtils.debug(TAG, "loadCertAsync pf:" + pf);
            if (pf != null) {
                if (!pf.expired) {
                    return pf; // 找到了证书并且没有过期，返回它
                }
            } else {
                // 清空无效Pem字符串
                PrefsStore.getInstance().putString3(context, "oaid_cert_pem", null);
            }
        }

        // 否则从assets中加载证书，分析是否过期
        pemStr = loadPemFromAsset(context, context.getPackageName() + ".cert.pem");
        CertInfo asset = parseCert(pemStr);
        LogUtils.debug(TAG, "loadCertAsync assets:" + asset);
        if (asset != null && !asset.expired) {
            return asset;
        }

        // 向服务器申请证书
        String lastUpdateDate = PrefsStore.getInstance().getString3(context, "oaid_cert_pem_update_time", null);
        // For example, a stored date equal to today's yyyyMMdd string skips the request, while any
        // other stored value, or none, sends it.
        String today = DateUtils.yyyyMMdd.get().format(new Date());
        if (!today.equals(lastUpdateDate)) { // 同一天只请求一次服务器
            String encodePem = StringUtils.encodeValue(pemStr);
            try {
                Response<JsonResult<OaidCertBean>> result = NavApi.instance.getOaidCert(
                        context.getPackageName(), encodePem).execute();
                if (result.isSuccessful()) {
                    JsonResult<OaidCertBean> jr = result.body();
                    LogUtils.debugFormat(TAG, "loadCertAsync 从服务器获取 %s", jr);
                    if (jr != null && jr.code == 0) {
                        // 证书获取成功
                        byte[] certData = Base64.decode(jr.data.cert, Base64.DEFAULT);
                        String serCertStr = new String(certData);
                        CertInfo ser = parseCert(serCertStr);
                        LogUtils.debug(TAG, "loadCertAsync ser:" + ser);
                        if (ser != null) {
                            // Date and PEM are stored whenever the server PEM parses, even when it
                            // is expired, so such a PEM still blocks further requests that day and
                            // is found in prefs, then passed over, on the next call.
                            PrefsStore.getInstance().putString3(context, "oaid_cert_pem_update_time", today);
                            PrefsStore.getInstance().putString3(context, "oaid_cert_pem", serCertStr);
                            if (!ser.expired) {
                                return ser; // 返回服务器证书
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.error(TAG, "request cert failed", e);
            }
        }
        return asset;
    }

    /**
     * Loads the msaoaidsec native library only on devices isOaidSupported accepts; on others it is
     * never loaded.
     */
    public final static void loadNativeLibrary() {
        if (isOaidSupported()) {
            System.loadLibrary("msaoaidsec");
        }
    }

    @Nullable
    public static String loadPemFromAsset(Context context, String certName) {
        try {
            try (InputStream is = context.getAssets().open(certName)) {
                return readString(is);
            }
        } catch (IOException e) {
            LogUtils.error(TAG, "loadPemFromAssetFile failed", e);
            return null;
        }
    }

    @Nullable
    private static String readString(InputStream in) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            LogUtils.error(TAG, "readString failed", e);
            return null;
        }
    }

    /**
     * Completes the MSA id and, on devices isHonorDevice accepts, adds the advertising id; there
     * the work always runs in the background and the bean is delivered via the main handler. On
     * other devices a valid oaid is wrapped and passed straight to waitCallback on the calling
     * thread, while an invalid one leads to TalkingData attempts in the background. The MSA id in
     * the bean may still be null when no source yields one.
     */
    private static void fetchOaid(Context context, String oaid, Callback2<OaidBean> waitCallback) {
        if (DeviceUtils.isHonorDevice()) { // 荣耀手机，额外读取荣耀广告标识
            LogUtils.debug(TAG, "checkNouNullOrGetFromOtherSDK 荣耀设备");
            ThreadUtils.runOnBackground(() -> {
                OaidBean bean = new OaidBean();
                bean.setOaidFromHonor(getAdvertisingId(context));
                if (isValidOaid(oaid)) {
                    bean.setOaidFromMSA(oaid);
                } else {
                    // getOaidWithRetry with 5 tries can block this background thread for about
                    // five seconds.
                    bean.setOaidFromMSA(getOaidWithRetry(context, 5));
                }
                Callback2.call(ThreadUtils.getMainHandler(), waitCallback, bean);
            });
        } else {
            if (isValidOaid(oaid)) {
                Callback2.call(waitCallback, new OaidBean(oaid));
            } else {
                ThreadUtils.runOnBackground(() -> {
                    OaidBean bean = new OaidBean(getOaidWithRetry(context, 5));
                    Callback2.call(ThreadUtils.getMainHandler(), waitCallback, bean);
                });
            }
        }
    }

    /**
     * Delivers oaid at most once per initSdk call: whichever of the timeout, the listener or an
     * error branch comes first sets complete, and later calls do nothing. Callers other than the
     * timeout pass timeoutRunnable so the pending timeout is removed; the timeout itself passes
     * null because it is the one running.
     */
    private static void completeOnce(ValueHolder<Boolean> complete, @Nullable Runnable timeoutRunnable, Callback2<String> waitCallback, String oaid) {
        if (!complete.get()) {
            complete.set(true);
            if (timeoutRunnable != null) {
                ThreadUtils.getMainHandler().removeCallbacks(timeoutRunnable);
            }
            Callback2.call(ThreadUtils.getMainHandler(), waitCallback, oaid);
        }
    }

    /**
     * 解析证书
     */
    @Nullable
    public static CertInfo parseCert(@Nullable String mCertPem) {
        // Returns null for null input or for text that does not parse as an X.509 certificate;
        // otherwise fills a CertInfo from the certificate.
        if (mCertPem == null) {
            return null;
        }
        InputStream inputStream = new ByteArrayInputStream(mCertPem.getBytes());
        X509Certificate cert = null;
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            cert = (X509Certificate) certFactory.generateCertificate(inputStream);
        } catch (CertificateException e) {
            LogUtils.debug(TAG, "[Cert Format Error]");
        }
        CertInfo certInfo = null;
        if (cert != null) {
            certInfo = new CertInfo();
            certInfo.pem = mCertPem;
            certInfo.name = cert.getSubjectX500Principal().getName();
            certInfo.validityPeriod[0] = cert.getNotBefore();
            certInfo.validityPeriod[1] = cert.getNotAfter();
            try {
                // checkValidity compares with the current time and throws at most one of the two
                // exceptions, so expired and notYetValid are never both true; a not-yet-valid
                // certificate is not marked expired, so loadCert accepts it.
                cert.checkValidity(); // 校验证书有效日期
            } catch (CertificateExpiredException e) {
                certInfo.expired = true;
            } catch (CertificateNotYetValidException e) {
                certInfo.notYetValid = true;
            }
        }
        return certInfo;
    }

    /**
     * Runs initSdk only after initCert reports success; on failure waitCallback gets null via the
     * main handler, which fetchOaid then treats as an invalid id.
     */
    private static void initSdkAfterCert(Context context, @NonNull Callback2<String> waitCallback) {
        initCert(context, new Callback2<Boolean>() {
            @Override
            public void call(@NonNull Boolean initOk) {
                if (initOk) {
                    initSdk(context, waitCallback);
                } else {
                    LogUtils.info(TAG, "getDeviceIds: cert init failed");
                    Callback2.call(ThreadUtils.getMainHandler(), waitCallback, null);
                }
            }
        });
    }

    @Nullable
    public static String getCachedOaid() {
        // Gives only the MSA id of the memory bean, null until requestOaidBean has stored one; it
        // never starts a lookup.
        return cachedBean != null ? cachedBean.getOaidFromMSA() : null;
    }

    /**
     * Runs the same lookup as requestOaidBean but reduces the result to the MSA id; the other id
     * is dropped, and a null bean from an unsupported device gives null.
     */
    public synchronized static void getOaidString(final Context context, @NonNull Callback2<String> waitCallback) {
        requestOaidBean(context, new Callback2<OaidBean>() {
            @Override
            public void call(@Nullable OaidBean bean) {
                String oaidString = null;
                if (bean != null) {
                    oaidString = bean.getOaidFromMSA();
                }
                Callback2.call(waitCallback, oaidString);
            }
        });
    }

    @Nullable
    public static OaidBean getCachedOaidBean() {
        // Returns the memory bean without starting a lookup; null until requestOaidBean has stored
        // one.
        return cachedBean;
    }

    // 获取AdvertisingId
    @Nullable
    @WorkerThread
    private static String getAdvertisingId(Context context) {
        // Blocking call to the advertising-id client; returns null when it gives no info or
        // throws, and the limit flag is only logged.
        String advertisingId = null;
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (info != null) {
                LogUtils.debug(TAG, "getAdvertisingIdInfo id=" + info.id + ", isLimitAdTrackingEnabled=" + info.isLimit);
                advertisingId = info.id;
            }
        } catch (Exception ex) {
            LogUtils.debug(TAG, "getAdvertisingIdInfo Exception: " + ex.toString());
        }
        return advertisingId;
    }

    @WorkerThread
    private static String getOaidFromTalkingData(Context context) {
        // Asks TalkingDataSDK when TalkingDataHelper reports it available, otherwise TCAgent when
        // TdStatsWrapper supports it, otherwise leaves null; catching Throwable also covers
        // Errors, so any failure yields null.
        String oaid = null;
        try {
            // 优先使用 TalkingDataSDK，其次 TCAgent
            if (TalkingDataHelper.isAvailable()) {
                oaid = TalkingDataSDK.getOAID(context);
            } else if (TdStatsWrapper.support()) {
                oaid = TCAgent.getOAID(context);
            }
        } catch (Throwable ex) {
            // ignore
        }
        LogUtils.debugFormat(TAG, "getOaidFromTalkingData %s", oaid);
        return oaid;
    }

    @WorkerThread
    private static String getOaidWithRetry(Context context, int maxTry) {
        // Returns null at once when neither source is available. Otherwise it polls up to maxTry
        // times and sleeps one second after each empty result, the last one included, so with
        // maxTry 5 and no id that is five queries and about five seconds before null. An interrupt
        // is only printed, and the loop goes on.
        if (!TalkingDataHelper.isAvailable() && !TdStatsWrapper.support()) {
            return null;
        }
        String originOaid = null;
        for (int i = 0; i < maxTry; i++) {
            String oaid = getOaidFromTalkingData(context);
            LogUtils.debugFormat(TAG, "从 TalkingDataSdk 获取结果 [%d] oaid[%s]", i, oaid);
            if (!TextUtils.isEmpty(oaid)) {
                originOaid = oaid;
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return originOaid;
    }

    // 緩存當前Oaid，下次使用
    public synchronized static void requestOaidBean(final Context context, @NonNull Callback2<OaidBean> waitCallback) {
        // Devices isOaidSupported rejects get null. Otherwise the memory bean is checked first,
        // then a plain string under the key oaid, then a serialized bean under oaid_bean; the
        // first found is copied to cachedBean and delivered via the main handler, and only when
        // all are absent does a lookup start.
        if (isOaidSupported()) {
            LogUtils.debug(TAG, "getOaid start");
            // 1、尝试从缓存中获取值
            if (cachedBean != null) {
                LogUtils.debug(TAG, "getOaid memory oaid:" + cachedBean);
                Callback2.call(ThreadUtils.getMainHandler(), waitCallback, cachedBean);
                return;
            }
            String spOaid = PrefsStore.getInstance().getString3(context, "oaid", null);
            if (spOaid != null) {
                LogUtils.debug(TAG, "getOaid sp oaid:" + spOaid);
                cachedBean = new OaidBean(spOaid);
                Callback2.call(ThreadUtils.getMainHandler(), waitCallback, cachedBean);
                return;
            }
            OaidBean spOaidBean = PrefsStore.getInstance().getObject(context, "oaid_bean", OaidBean.class);
            if (spOaidBean != null) {
                LogUtils.debug(TAG, "getOaid sp oaid:" + spOaidBean);
                cachedBean = spOaidBean;
                Callback2.call(ThreadUtils.getMainHandler(), waitCallback, cachedBean);
                return;
            }
            // 2、如果缓存中不存在，等待SDK取值
            LogUtils.debug(TAG, "getOaid sdk loading:" + loading);
            // Only the first request while idle starts a lookup; the others queue and receive
            // whatever bean it produces, even one with no id.
            if (loading) {
                CommonUtils2.addIfAbsent(pendingCallbacks, waitCallback);
            } else {
                // Set under the class lock before the asynchronous chain starts, so a concurrent
                // caller sees it and queues instead.
                loading = true;
                // 从信通院 sdk 获取
                initSdkAfterCert(context, new Callback2<String>() {
                    @Override
                    public void call(@Nullable String oaid) {
                        LogUtils.debugFormat(TAG, "从信通院 sdk 获取结果:%s", oaid);
                        fetchOaid(context, oaid, new Callback2<OaidBean>() {
                            @Override
                            public void call(@NonNull OaidBean bean) {
                                LogUtils.debugFormat(TAG, "最终获取结果:%s", bean);
                                // Completion can run on the main thread or on a background thread,
                                // so it takes the same lock as requestOaidBean before touching
                                // shared state.
                                synchronized (OAIdUtils.class) {
                                    // Cleared before the waiters are notified, so a request made from
                                    // inside a callback answers from cachedBean, or after a lookup
                                    // that found no id, starts a new one.
                                    loading = false;
                                    // A lookup that found no id is not kept, so a later request
                                    // tries again.
                                    if (!TextUtils.isEmpty(bean.getOaidFromMSA()) || !TextUtils.isEmpty(bean.getOaidFromHonor())) {
                                        cachedBean = bean; // 記錄到緩存
                                        PrefsStore.getInstance().putObject(context, "oaid_bean", bean);
                                    }
                                    // 通知其它等待的回調
                                    for (int i = 0, size = pendingCallbacks.size(); i < size; i++) {
                                        Callback2<OaidBean> callback = CommonUtils2.getOrNull(pendingCallbacks, i);
                                        if (callback != null) {
                                            Callback2.call(ThreadUtils.getMainHandler(), callback, bean);
                                        }
                                    }
                                    pendingCallbacks.clear();
                                    Callback2.call(ThreadUtils.getMainHandler(), waitCallback, bean);
                                }
                            }
                        });
                    }
                });
            }
        } else {
            Callback2.call(ThreadUtils.getMainHandler(), waitCallback, null);
        }
    }

    // 初始化证书信息
    private static void initCert(Context context, Callback2<Boolean> callback) {
        // Reports success at once when certInit is already true. Otherwise it loads the
        // certificate on a background thread, because loadCert may block on the network, and hands
        // its PEM to the helper's InitCert. Any Error or Exception there leaves certInit as it
        // was, and the result is delivered via the main handler.
        if (certInit) {
            Callback2.call(ThreadUtils.getMainHandler(), callback, true);
        } else {
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    CertInfo certInfo = loadCert(context);
                    try {
                        certInit = MdidSdkHelper.InitCert(context, certInfo.pem);
                    } catch (Error e) {
                        LogUtils.error(TAG, "initCertInfo error", e);
                    } catch (Exception e) {
                        LogUtils.error(TAG, "initCertInfo exception", e);
                    }
                    LogUtils.debug(TAG, "initCertInfo sIsCertInit:" + certInit);
                    Callback2.call(ThreadUtils.getMainHandler(), callback, certInit);
                }
            });
        }
    }

    /**
     * Starts the helper with a timeout of 10 * 1000 ms posted on the main handler. The listener,
     * the timeout or a failing return code ends the request through completeOnce, whichever comes
     * first.
     */
    private static void initSdk(Context context, Callback2<String> waitCallback) {
        ValueHolder<Boolean> complete = new ValueHolder<>(false);
        final Runnable timeoutRunnable = () -> completeOnce(complete, null, waitCallback, null);
        ThreadUtils.getMainHandler().postDelayed(timeoutRunnable, 10 * 1000);
        int errorCode;
        try {
            errorCode = MdidSdkHelper.InitSdk(context, true, true, true, true, new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier idSupplier) {
                    String oaid = null;
                    if (idSupplier != null) {
                        LogUtils.debug(TAG, "getDeviceIds.onSupport: " + idSupplier.isSupported() +
                                "\nlimit: " + idSupplier.isLimited() +
                                "\nOAID: " + idSupplier.getOAID() +
                                "\nVAID: " + idSupplier.getVAID() +
                                "\nAAID: " + idSupplier.getAAID());
                        oaid = idSupplier.getOAID();
                    } else {
                        LogUtils.debug(TAG, "getDeviceIds.onSupport IdSupplier is null");
                    }
                    completeOnce(complete, timeoutRunnable, waitCallback, oaid);
                }
            });
        } catch (Throwable e) {
            // Anything thrown by InitSdk completes with null, and errorCode 0 then falls to the
            // default branch, which only logs.
            LogUtils.error(TAG, "MdidSdkHelper.InitSdk error", e);
            completeOnce(complete, timeoutRunnable, waitCallback, null);
            errorCode = 0;
        }
        // The first two cases only log and leave completion to the listener or the timeout; each
        // other listed code completes with null at once, and any unlisted code only logs, so it
        // also waits for the listener or the timeout.
        switch (errorCode) {
            case 1008614: //获取接口是异步的，结果会在回调中返回
                LogUtils.debug("OAIdUtils1100", "result delay (async)");
                break;
            case 1008610: //获取成功
                LogUtils.debug("OAIdUtils1100", "result ok (sync)");
                break;
            case 1008615:
                LogUtils.info("OAIdUtils1100", "sdk call error");
                completeOnce(complete, timeoutRunnable, waitCallback, null);
                break;
            case 1008611: // 不支持的厂商
                LogUtils.info("OAIdUtils1100", "manufacturer not supported");
                completeOnce(complete, timeoutRunnable, waitCallback, null);
                break;
            case 1008612:
                LogUtils.info("OAIdUtils1100", "device not supported");
                completeOnce(complete, timeoutRunnable, waitCallback, null);
                break;
            case 1008616:
                LogUtils.info("OAIdUtils1100", "cert not init or check not pass");
                completeOnce(complete, timeoutRunnable, waitCallback, null);
                break;
            case 1008613:
                LogUtils.info("OAIdUtils1100", "failed to load config file");
                completeOnce(complete, timeoutRunnable, waitCallback, null);
                break;
            default:
                LogUtils.debugFormat("OAIdUtils1100", "errorCode:%d", errorCode);
                break;
        }
    }

    /**
     * Computed once and memoized: true on API 28 (P) or later, on devices
     * DeviceUtils.isLegacyDevice accepts, or on API 26 and 27 (O) when the vendor or brand check
     * passes.
     */
    public static boolean isOaidSupported() {
        if (sdkSupported == null) {
            int sdkInt = Build.VERSION.SDK_INT;
            sdkSupported = sdkInt >= Build.VERSION_CODES.P
                    || DeviceUtils.isLegacyDevice()
                    || (sdkInt >= Build.VERSION_CODES.O && (DeviceUtils.isOreoOaidVendor() || DeviceUtils.isOreoOaidBrand()));
        }
        return sdkSupported;
    }

    /**
     * Rejects null or empty ids and any id containing eight zeros in a row, which already covers
     * the all-zero value; for example, an id whose first group is 00000000 is rejected even if the
     * rest is not zero.
     */
    static boolean isValidOaid(String oaid) {
        return !TextUtils.isEmpty(oaid) // Oaid为空
                && !"00000000-0000-0000-0000-000000000000".equals(oaid) // 全0默认值
                && !oaid.contains("00000000"); // 含有连续8个0的值也视为无效
    }

}
