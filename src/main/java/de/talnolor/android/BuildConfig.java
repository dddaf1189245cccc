package de.talnolor.android;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_GIT_COMMIT = "8dd4e6406cb46b604ab2e16cebfa2b25a41cbb7e";
  public static final String BUILD_VERSION_LABEL = "Regio Transit";
  public static final String BUILD_VERSION_LABEL_FULL = "Regio Transit prod";
  public static final String BUILD_FLAVOR_NAME = "prod";
  public static final String BUILD_JOB_VARIANT = "";
  public static final String BUILD_DEVELOP_INFO = "";
  public static final String APPLICATION_ID = "de.talnolor.android.nahsh";
  public static final String BUILD_YEAR = "2025";
  public static final int UI_TEST_ITERATIONS = 1;
  public static final String FLAVOR = "prod";
  public static final int TALNOLOR_VERSION_CODE = 1100060;
  public static final String TALNOLOR_VERSION_NAME = "6.1.2 (6)";
  public static final int VERSION_CODE = 1100060;
  public static final String VERSION_NAME = "6.1.2 (6)";
  public static final String TALNOLOR_INTERAPP_SCHEME = "nahsh";
}
