package com.belsabex.safetyfirecontrolsystemandroid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belsabex.safetyfirecontrolsystemandroid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Fields from build type: release
  public static final String BASE_URL = "https://app.example:8003/zuul/";
  public static final String FILE_URL = "https://app.example:8001/";
  public static final String IMAGE_URL = "https://app.example:8001/fs/img/";
  public static final String PRIVACY_AGREEMENT = "https://app.example:8003/agreement/privacyPolicy.html";
  public static final String USER_AGREEMENT = "https://app.example:8003/agreement/softwareLicenseAgreement.html";
  public static final String USER_HELP = "https://app.example:8003/agreement/helpDoc.html";
}
