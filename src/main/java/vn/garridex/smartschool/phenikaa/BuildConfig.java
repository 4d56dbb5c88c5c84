package vn.garridex.smartschool.phenikaa;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "vn.garridex.smartschool.phenikaa";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = Integer.parseInt("171");
  public static final String VERSION_NAME = "1.8.71";
  public static final String DOMAIN = "https://api.school-app.example";
  public static final String APP_NAME = "Example School";
  public static final String APP_ID = "vn.garridex.smartschool.phenikaa";
  public static final String PORTAL_DOMAIN = "https://portal.school-app.example";
  public static final String LIBRARY_DOMAIN = "https://library.school-app.example";
  public static final String BCHECKIN_DOMAIN = "https://checkin-api.school-app.example";
  public static final String BCHECKIN_PORTAL_DOMAIN = "https://checkin-portal.school-app.example";
  public static final String GOOGLE_SERVICES = "../google_services/production/google-services.json";
}
