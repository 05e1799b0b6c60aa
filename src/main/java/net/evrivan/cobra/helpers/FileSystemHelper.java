/*
 * Resolves the media, OTA and APK working directories and creates them if needed. Each lookup
 * first tries a folder under external storage, then a fixed Windows path, and throws if neither
 * can be created.
 */
package net.evrivan.cobra.helpers;

import android.os.Environment;

import java.io.File;

import net.evrivan.cobra.Logg;

public class FileSystemHelper {
  private static final String LOGTAG = "FileSystemHelper";

  private static final String DIR_MEDIA = "media";
  private static final String DIR_OTA = "ota";
  private static final String DIR_APK = "apk";

  public static String GetDirectoryForMedia() {
    return GetDirectory(DIR_MEDIA);
  }

  public static String GetDirectoryForOTA() {
    return GetDirectory(DIR_OTA);
  }

  public static String GetDirectoryForAPK() {
    return GetDirectory(DIR_APK);
  }

  private static String GetDirectory(String name) {
    try {
      // For DIR_MEDIA this yields a path such as <external storage>/evrivan/media/. Any Throwable,
      // from the Android call or from creating the folder, falls through to the next location.
      return setup(Environment.getExternalStorageDirectory() + "/evrivan/" + name + "/");
    } catch (Throwable t) {
      t.printStackTrace();
      Logg.e(LOGTAG, t);
    }

    // Fallback for a Windows host
    try {
      return setup("C:\\temp\\grandpad\\" + name + "\\");
    } catch (Throwable t) {
      t.printStackTrace();
      Logg.e(LOGTAG, t);
    }

    // Reached only when both locations failed.
    throw new RuntimeException(LOGTAG + " >> Unknown Ecosystem");
  }

  private static String setup(String path) throws Exception {
    File dirFile = new File(path);
    IOHelpers.MakeDirs(dirFile);
    return dirFile.getAbsolutePath();
  }

}
