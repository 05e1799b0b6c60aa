package net.evrivan.cobra.helpers;

import java.io.File;

public class FileHelper {

  /**
   * Deletes the folder and everything in it. A missing folder is left alone; a file that cannot be
   * deleted is logged and skipped, never thrown.
   */
  public static void deleteFolder(File folder) {
    File[] children = folder.listFiles();
    if (children != null) {
      for (File child : children) {
        if (child.isDirectory()) {
          deleteFolder(child);
        } else {
          IOHelpers.DeleteSafe(child);
        }
      }
    }

    if (folder.exists()) IOHelpers.DeleteSafe(folder);
  }
}
