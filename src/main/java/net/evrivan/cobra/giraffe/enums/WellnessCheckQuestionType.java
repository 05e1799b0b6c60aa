package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Question kinds for a wellness check, mapped by Gson to their JSON names.
 */
public enum WellnessCheckQuestionType {
  @SerializedName("options")      OPTIONS,
  @SerializedName("openended")      OPENENDED;

  /**
   * Compares against the constant name ignoring case, so "Options" gives OPTIONS. Null or
   * unmatched text gives null.
   */
  public static WellnessCheckQuestionType FromStringOrNull(String s) {
    if(s == null) {
      return null;
    }
    for(WellnessCheckQuestionType type : WellnessCheckQuestionType.values()) {
      if(s.equalsIgnoreCase(type.name())) {
        return type;
      }
    }
    return null;
  }
}
