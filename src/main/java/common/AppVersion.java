/*
 * Supplies the app's version code and name, filling each public static field with a fixed value
 * whenever its getter finds it empty.
 */
package common;

import java.util.Locale;

public class AppVersion {

  public static String versionCode = "";
  public static String versionName = "";

  public static String getVersionCode() {
    if (ValueUtils.isEmpty(AppVersion.versionCode)) {
      AppVersion.versionCode = String.format(Locale.US, "%d", 375);
    }
    return AppVersion.versionCode;
  }

  public static String getVersionName() {
    if (ValueUtils.isEmpty(AppVersion.versionName)) {
      AppVersion.versionName = "3.9.1";
    }
    return AppVersion.versionName;
  }
}
