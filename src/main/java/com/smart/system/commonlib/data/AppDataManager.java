package com.smart.system.commonlib.data;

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
