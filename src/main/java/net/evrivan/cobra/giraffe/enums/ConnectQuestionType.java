/*
 * Question kinds for a connect question, mapped by Gson to their JSON names.
 */
package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused") // enums & field never used locally
public enum ConnectQuestionType {
  @SerializedName("options")      OPTIONS,
  @SerializedName("openended")      OPENENDED;

  /**
   * Compares against the constant name ignoring case, so "OpenEnded" gives OPENENDED. Null or any
   * unmatched text gives null.
   */
  public static ConnectQuestionType FromStringOrNull(String s) {
    if(s == null) {
      return null;
    }
    for(ConnectQuestionType type : ConnectQuestionType.values()) {
      if(s.equalsIgnoreCase(type.name())) {
        return type;
      }
    }
    return null;
  }
}
