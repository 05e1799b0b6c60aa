package net.evrivan.puma;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "net.evrivan.puma";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "c60171-b3190";
  public static final int VERSION_CODE = 601714;
}
