package com.smart.system.commonlib.data;

import android.content.Context;

public class AppDataManager {
  private final AliveDaysModel commonData = new AliveDaysModel();
  private final LoginInfoModel loginModel = new LoginInfoModel();

  public static AliveDaysModel getCommonData() {
    return getInstance().commonData;
  }

  public static AppDataManager getInstance() {
    return SingletonHolder.instance;
  }

  public static LoginInfoModel getLoginModel() {
    return getInstance().loginModel;
  }

  /**
   * Only the login model needs start-up work; the alive-days model is used as constructed.
   */
  public void init() {
    loginModel.init();
  }

  /**
   * Re-reads the day counters, e.g. when the app returns to the foreground: a new day counts as a
   * day of use, and with isCountLaunch a return on the same day counts as another launch.
   */
  public void refresh(Context context, boolean isCountLaunch) {
    commonData.check(context, isCountLaunch);
  }

  private AppDataManager() {
  }

  /**
   * The holder class is loaded on first access to getInstance, so the single instance is created
   * lazily and the JVM's class-initialisation lock keeps that creation thread-safe.
   */
  static final class SingletonHolder {
    private static final AppDataManager instance = new AppDataManager();
  }
}
