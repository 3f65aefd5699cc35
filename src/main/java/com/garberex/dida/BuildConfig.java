package com.garberex.dida;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garberex.dida";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Channel_00";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.00";
}
