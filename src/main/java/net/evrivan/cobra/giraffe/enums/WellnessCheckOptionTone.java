/*
 * Lists the eight tones Gson maps for a wellness-check option: four neutral levels, two negative
 * and two positive.
 */
package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

public enum WellnessCheckOptionTone {
  @SerializedName("neutral1") NEUTRAL1,
  @SerializedName("neutral2") NEUTRAL2,
  @SerializedName("neutral3") NEUTRAL3,
  @SerializedName("neutral4") NEUTRAL4,
  @SerializedName("verynegative") VERY_NEGATIVE,
  @SerializedName("negative") NEGATIVE,
  @SerializedName("positive") POSITIVE,
  @SerializedName("verypositive") VERY_POSITIVE
}
