package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

import net.evrivan.cobra.helpers.EnumHelpers;

/**
 * Gson annotations and getValue carry the same text, the lower-case constant name.
 */
public enum Gender {
  @SerializedName("male")       MALE("male"),
  @SerializedName("female")     FEMALE("female"),
  @SerializedName("other")      OTHER("other"),
  @SerializedName("unknown")    UNKNOWN("unknown");

  private final String value;
  Gender(String text) {
    this.value = text;
  }

  public String getValue() {
    return this.value;
  }

  /**
   * Reads a value written by getValue, in any case. Null, empty or unknown text gives null.
   */
  public static Gender fromStringOrNull(String text) {
    return EnumHelpers.FromStringOrNull(Gender.class, text);
  }
}
