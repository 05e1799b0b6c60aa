/*
 * Survey question kinds, mapped by Gson to snake-case JSON names.
 */
package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

/**
 *  Describes the various survey question types.
 */
public enum SurveyQuestionType {
  @SerializedName("select")       SELECT,
  @SerializedName("scale")        SCALE,
  @SerializedName("simple_select")SIMPLE_SELECT,
  @SerializedName("open_ended")   OPEN_ENDED;

  /**
   * Compares against the constant name ignoring case, so "Open_Ended" gives OPEN_ENDED, but
   * "openended" gives null because the underscore is missing. Null input also gives null.
   */
  public static SurveyQuestionType FromStringOrNull(String s) {
    if(s == null) {
      return null;
    }
    for(SurveyQuestionType type : SurveyQuestionType.values()) {
      if(s.equalsIgnoreCase(type.name())) {
        return type;
      }
    }
    return null;
  }
}
