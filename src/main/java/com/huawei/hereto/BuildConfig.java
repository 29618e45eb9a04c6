package com.huawei.hereto;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final int ENV = 1;

  public static final boolean isRealArea = true;

  public static final boolean DEBUG = false;
  public static final String GRS_NAME = "com.huawei.cloud.poi";
  public static final String APPLICATION_ID = "com.huawei.hereto";

  /**
   * 表示是否需要使用logger
   * @hide
   */
  public static final boolean isShowLog = false;

  /**
   * 表示是否需要判断设备
   * @hide
   */
  public static final boolean readPhoneType = true;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10000300;
  public static final String VERSION_NAME = "1.0.0.300";
}
