/*
 * Holds the current login info in memory and fetches it through one shared network request,
 * queuing callers that ask while a request is running. init restores the last saved copy from
 * PrefsStore and starts a fetch only when nothing usable was restored. Each successful fetch
 * replaces the cached value and saves it again. When the external flag is set, queued callers wait
 * for setLoginInfoFromExternal instead. reLogin forces a fresh login and shares one attempt among
 * all its callers, while the Sync methods block a worker thread on a latch until the matching
 * callback fires.
 */
package com.smart.system.commonlib.data;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.data.PrefsStore;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.network.CommonRequestParams;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.NavApi;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.util.LogUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 登陆信息缓存和获取
 */
public class LoginInfoModel {
  /**
   * Last login info obtained; it is null until init restores it or a fetch succeeds, and a failed
   * fetch leaves it unchanged.
   */
  @Nullable
  private LoginInfoBean loginInfo;
  /**
   * Non-null exactly while a fetch started by requestLoginInfo is running, which stops a second
   * request from starting.
   */
  private LoginInfoFetcher loginFetcher;
  /**
   * Callers waiting for the next fetch result or external assignment; the list is emptied each
   * time they are notified.
   */
  private final ArrayList<Callback2<LoginInfoBean>> pendingCallbacks = new ArrayList<>();
  /**
   * 是否是从外部获取，默认为 false，如果为 true，则等待 {@link LoginInfoModel#setLoginInfoFromExternal(LoginInfoBean)} 函数赋值，忽略内部获取
   */
  private boolean fromExternal = false;

  /**
   * 从外部获取登陆信息，需要重新登陆时使用
   */
  private LoginInfoLoader externalLoader;
  /**
   * Set while a reLogin attempt runs, so later reLogin calls only queue their callback in
   * reLoginCallbacks.
   */
  private boolean reLoginInProgress = false;
  private final ArrayList<Callback2<LoginInfoBean>> reLoginCallbacks = new ArrayList<>();

  /**
   * Forces a fresh login only when an oaid is given and cached info exists that is not yet marked
   * as bound; with no cached info nothing is requested here.
   */
  public void bindOaidIfNeed(String oaid) {
    LogUtils.d("LoginInfoModel", "bingOaidIfNeed oaid[%s]", oaid);
    if(TextUtils.isEmpty(oaid)){
      // 传入进来的 oaid 没有值，不需要处理
      return;
    }
    LoginInfoBean info = getLoginInfo();
    LogUtils.d("LoginInfoModel", "bingOaidIfNeed loginInfo[%s]", info);

    if (info != null && !info.isBindOaid()) {
      requestLoginInfo(true, new Callback2<LoginInfoBean>() {
        @Override
        public void call(LoginInfoBean loginInfoBean) {
          LogUtils.d("LoginInfoModel", "bingOaidIfNeed 请求完成 loginInfo[%s]", info);
        }
      });
    }
  }

  /**
   * Performs one login request with the common parameters. The result is marked as bound when the
   * "nser" entry of those parameters is non-empty at request time, and bindOaidIfNeed later checks
   * that mark.
   */
  private static class LoginInfoFetcher {
    public void load(Callback2<LoginInfoBean> callback) {
      Map<String, String> commonRequestParams = CommonRequestParams.emptyCommonParams();
      String oaid = commonRequestParams.get("nser");

      NetworkRequests.execute(NavApi.instance.login(commonRequestParams), new ReqResult<JsonResult<LoginInfoBean>>() {
        @Override
        public void onSuccess(JsonResult<LoginInfoBean> result) {
          if (result.isSuccessful()) {
            LoginInfoBean data = result.getData();
            if(data!=null){
              data.setBindOaid(!TextUtils.isEmpty(oaid));
            }
            Callback2.call(callback, data);
          } else {
            // A response with a non-success code is routed to onError, so the caller sees null
            // just as it does for a network failure.
            onError(InfoCode.fromCode(result.code));
          }
        }

        @Override
        public void onError(Error error) {
          Callback2.call(callback, null);
        }
      });
    }
  }

  @Nullable
  public LoginInfoBean getLoginInfo() {
    return loginInfo;
  }

  /**
   * Serves the cached value directly unless forceRefresh is set or nothing is cached. Otherwise
   * the callback joins pendingCallbacks and at most one fetch starts; calls that arrive while it
   * runs only queue. When it ends, every queued callback receives loginInfo: the new result, or
   * the previous value (possibly null) if the fetch failed.
   */
  public synchronized void requestLoginInfo(boolean forceRefresh, @Nullable Callback2<LoginInfoBean> callback) {
    Context context = AppContextHolder.getInstance().getContext();

    LogUtils.d("LoginInfoModel", "getLoginInfo forceRefresh[%s], mIsFromExternal[%s] %s", forceRefresh, fromExternal, loginInfo);
    if (!forceRefresh && loginInfo != null) {
      Callback2.call(callback, loginInfo);
      return;
    }

    CommonUtils2.addIfAbsent(pendingCallbacks, callback);
    if (fromExternal) {
      LogUtils.i("LoginInfoModel", "getLoginInfo 需要从外部获取，正等待外部调用 setLoginInfoFromExternal 函数赋值...");
      return;
    }
    if (loginFetcher != null) {
      LogUtils.i("LoginInfoModel", "getLoginInfo 正在请求...");
      return;
    }

    LogUtils.i("LoginInfoModel", "getLoginInfo 开始请求...");
    loginFetcher = new LoginInfoModel.LoginInfoFetcher();
    loginFetcher.load(new Callback2<LoginInfoBean>() {
      @Override
      public void call(@Nullable LoginInfoBean loginInfoBean) {
        // Takes the same lock as requestLoginInfo, so clearing loginFetcher, updating loginInfo
        // and draining pendingCallbacks happen as one step relative to new requests.
        synchronized (LoginInfoModel.this) {
          LogUtils.d("LoginInfoModel", "getLoginInfo 结束请求... %s", loginInfoBean);

          // Cleared before notifying, so a callback that requests again starts a new fetch instead
          // of only being queued.
          loginFetcher = null;
          if (loginInfoBean != null) {
            loginInfo = loginInfoBean;
            // 将登陆信息保存到本地
            PrefsStore.getInstance().putObject(context, "login_info", loginInfoBean);
          }
          // Passes the field rather than loginInfoBean, so on failure the waiters get the older
          // cached value.
          notifyCallbacks(pendingCallbacks, loginInfo);
        }
      }
    });
  }

  /**
   * 同步获取用户信息，获取登录信息，内部使用 {@link #requestLoginInfo(boolean, Callback2)} 函数，阻塞式获取，获取到后会缓存到内存中
   *
   * @return 返回登录信息
   */
  @WorkerThread
  @Nullable
  public LoginInfoBean getLoginInfoSync() {
    // Fast path without taking the lock. Otherwise the method waits on a latch released by the
    // requestLoginInfo callback, which may also run at once if info arrived in the meantime.
    if (loginInfo != null) {
      return loginInfo;
    }

    final CountDownLatch latch = new CountDownLatch(1);
    final LoginInfoBean[] result = new LoginInfoBean[1];
    requestLoginInfo(false, new Callback2<LoginInfoBean>() {
      @Override
      public void call(LoginInfoBean loginInfoBean) {
        LogUtils.d("LoginInfoModel", "getLoginInfoSync loginInfoBean:%s", loginInfoBean);
        result[0] = loginInfoBean;
        latch.countDown();
      }
    });
    // If interrupted, the interrupt flag is restored and the method returns null or whatever the
    // callback had already stored.
    try {
      latch.await();
    } catch (InterruptedException e) {
      LogUtils.e("LoginInfoModel", "getLoginInfoSync", e);
      Thread.currentThread().interrupt();
    }

    return result[0];
  }


  /**
   * Skipped entirely in external mode. When nothing usable is restored and loginInfo stays null, a
   * background fetch starts with no callback.
   */
  public void init() {
    if (!fromExternal) {
      Application context = AppContextHolder.getInstance().getApplication();
      String loginInfoJson = PrefsStore.getInstance().getString3(context, "login_info", null);
      LoginInfoBean loginInfoBean = JsonUtils.fromJson(loginInfoJson, LoginInfoBean.class);
      LogUtils.i("LoginInfoModel", "init 本地 loginInfoJson:" + loginInfoJson);

      loginInfo = loginInfoBean;
      if (loginInfo == null) {
        requestLoginInfo(false, null);
      }
    }
  }

  /**
   * 同步重新登陆
   */
  @WorkerThread
  @Nullable
  public LoginInfoBean reLoginSync() {
    // Blocks on a latch until reLogin reports; an interrupt ends the wait early and returns
    // whatever had been stored, possibly null.
    final LoginInfoBean[] result = new LoginInfoBean[1];
    final CountDownLatch latch = new CountDownLatch(1);
    reLogin(new Callback2<LoginInfoBean>() {
      @Override
      public void call(LoginInfoBean bean) {
        result[0] = bean;
        latch.countDown();
      }
    });

    try {
      latch.await();
    } catch (InterruptedException e) {
      LogUtils.e("LoginInfoModel", "reLoginWhenTokenExpired", e);
    }

    return result[0];
  }

  /**
   * 异步重新登陆：如果已有重新登陆正在进行，则等待其结果
   */
  public synchronized void reLogin(Callback2<LoginInfoBean> callback) {
    // Every caller is queued first. Only a call made while no attempt is running starts one, and
    // all queued callers get the result together.
    CommonUtils2.addIfAbsent(reLoginCallbacks, callback);

    if (reLoginInProgress) {
      LogUtils.i("LoginInfoModel", "reLoginWhenTokenExpired 正在请求... return!!!");
      return;
    }
    reLoginInProgress = true;
    LogUtils.d("LoginInfoModel", "reLoginWhenTokenExpired userId过期了需要重新%s获取...", fromExternal ? "从外部" : "从内部");

    // External mode delegates to externalLoader. The result goes through setLoginInfoFromExternal,
    // which also wakes callers waiting in requestLoginInfo.
    if (fromExternal) { // 需要从外部重新获取
      externalLoader.load(new Callback2<LoginInfoBean>() {
        @Override
        public void call(LoginInfoBean loginInfoBean) {
          LogUtils.d("LoginInfoModel", "reLoginWhenTokenExpired userId过期了重新从外部获取完成 %s", loginInfoBean);

          setLoginInfoFromExternal(loginInfoBean);
          // The flag is cleared before waiters are notified, so a callback that calls reLogin
          // again starts a new login.
          reLoginInProgress = false;
          notifyCallbacks(reLoginCallbacks, loginInfo);
        }
      });
    } else {    // 从内部重新获取
      // Internal mode forces a network fetch. This callback runs inside the model lock taken in
      // the fetch callback, and waiters receive the refreshed loginInfo, or the old value if the
      // fetch failed.
      requestLoginInfo(true, new Callback2<LoginInfoBean>() {
        @Override
        public void call(LoginInfoBean loginInfoBean) {
          LogUtils.i("LoginInfoModel", "reLoginWhenTokenExpired userId过期了重新从内部获取完成");
          reLoginInProgress = false;
          notifyCallbacks(reLoginCallbacks, loginInfo);
        }
      });
    }
  }

  /**
   * A null argument is ignored, which leaves loginInfo unchanged and pendingCallbacks still
   * waiting.
   */
  public void setLoginInfoFromExternal(LoginInfoBean loginInfo) {
    LogUtils.d("LoginInfoModel", "setLoginInfoFromExternal 从外部赋值 %s", loginInfo);
    if (loginInfo != null) {
      this.loginInfo = loginInfo;
      notifyCallbacks(pendingCallbacks, loginInfo);
    }
  }

  private void notifyCallbacks(ArrayList<Callback2<LoginInfoBean>> callbacks, LoginInfoBean loginInfo) {
    // Iterates over a copy so callbacks that add to the list during notification do not cause a
    // ConcurrentModificationException. The list is cleared first, so anything added meanwhile is kept.
    ArrayList<Callback2<LoginInfoBean>> callbacksClone = new ArrayList<>(callbacks);
    callbacks.clear();
    for (Callback2<LoginInfoBean> callback : callbacksClone) {
      Callback2.call(callback, loginInfo);
    }
    callbacksClone.clear();
  }
}
