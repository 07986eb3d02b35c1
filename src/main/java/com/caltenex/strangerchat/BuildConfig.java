package com.caltenex.strangerchat;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.caltenex.strangerchat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Yyb";
  public static final int VERSION_CODE = 1031;
  public static final String VERSION_NAME = "1.7.3";
}
