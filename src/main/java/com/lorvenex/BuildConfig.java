package com.lorvenex;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.lorvenex";
  
  public static final String BUILD_TYPE = "release";
  
  public static final boolean DEBUG = false;
  
  public static final String VERSION_NAME = "2.0.15";
  
  public static final int VERSION_CODE = 17;
}
