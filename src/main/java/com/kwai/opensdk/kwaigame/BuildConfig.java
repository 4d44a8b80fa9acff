package com.kwai.opensdk.kwaigame;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.kwai.opensdk.kwaigame";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 102710;
  public static final String VERSION_NAME = "1.27.10";

  // Fields from the variant
  public static final String CHANNEL = "ks";
  public static final String SDK_NAME = "allinsdk";
  public static final String BRANCH = "beta-1.27.10";
}
