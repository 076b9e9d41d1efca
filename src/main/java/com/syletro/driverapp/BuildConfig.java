package com.syletro.driverapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "mx.privauto.driverapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cmx";
  public static final int VERSION_CODE = 14801;
  public static final String VERSION_NAME = "5.16.0";
  public static final String RAW_VERSION = "5.16.0";
}
