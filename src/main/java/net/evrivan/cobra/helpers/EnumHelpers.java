/*
 * Converts strings to enum constants by uppercasing them with Locale.ROOT before Enum.valueOf. The
 * three methods differ only in what they give for a null, empty or unknown value: an exception,
 * null, or the supplied default.
 */
package net.evrivan.cobra.helpers;

import java.util.Locale;

public class EnumHelpers {

  public static <T extends Enum<T>> T FromStringOrThrow(Class<T> clazz, String value) throws IllegalArgumentException {
    T e = FromStringOrNull(clazz, value);
    if (null != e) return e;
    throw new IllegalArgumentException(value + " is not a constant in " + clazz.getName());
  }

  public static <T extends Enum<T>> T FromStringOrNull(Class<T> clazz, String value) {
    if (null == value || value.isEmpty()) return null;
    try {
      // Because the input is uppercased, "red" and "Red" both match RED, but a constant declared
      // with lowercase letters can never match.
      return Enum.valueOf(clazz, value.toUpperCase(Locale.ROOT));
    } catch (IllegalArgumentException iae) {
      return null;
    }
  }

  public static <T extends Enum<T>> T FromStringOrDefault(Class<T> clazz, String value, T defaultValue) {
    if (null == value || value.isEmpty()) return defaultValue;
    try {
      return Enum.valueOf(clazz, value.toUpperCase(Locale.ROOT));
    } catch (IllegalArgumentException iae) {
      return defaultValue;
    }
  }
}
