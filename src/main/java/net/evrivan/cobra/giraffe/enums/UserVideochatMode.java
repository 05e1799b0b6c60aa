package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * The acceptable profiled videochat modes.
 */
public enum UserVideochatMode {
  @SerializedName("opentok")      OPENTOK,
  @SerializedName("none")         NONE;

  public static UserVideochatMode Parse(String text, UserVideochatMode backup) {
    // If the string is null, return the backup.
    if (null == text) { return backup; }

    // If the string cannot map correctly, also return the backup.
    try {
      // Locale.US keeps upper-casing independent of the device locale, e.g. "opentok" becomes
      // "OPENTOK" everywhere.
      return UserVideochatMode.valueOf(text.toUpperCase(Locale.US));
    }
    catch (Exception e) { return backup; }
  }
}
