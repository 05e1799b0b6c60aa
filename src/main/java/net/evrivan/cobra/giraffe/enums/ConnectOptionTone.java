/*
 * Lists the eight tones Gson maps for a connect option: four neutral levels, then two negative and
 * two positive ones, each under its lowercase JSON name.
 */
package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused") // enums & field never used locally
public enum ConnectOptionTone {
  @SerializedName("neutral1") NEUTRAL1,
  @SerializedName("neutral2") NEUTRAL2,
  @SerializedName("neutral3") NEUTRAL3,
  @SerializedName("neutral4") NEUTRAL4,
  @SerializedName("verynegative") VERY_NEGATIVE,
  @SerializedName("negative") NEGATIVE,
  @SerializedName("positive") POSITIVE,
  @SerializedName("verypositive") VERY_POSITIVE
}
