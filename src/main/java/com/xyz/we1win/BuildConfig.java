package com.xyz.we1win;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.xyz.we1win";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 127;

  public static final String VERSION_NAME = "v1.2.7";
}
