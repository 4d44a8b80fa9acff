package com.telririo.factory.max;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.telririo.factory.max";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kuaishou";
  public static final int VERSION_CODE = 20605015;
  public static final String VERSION_NAME = "2.6.5";
}
