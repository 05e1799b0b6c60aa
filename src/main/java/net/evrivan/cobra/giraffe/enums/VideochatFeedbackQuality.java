/*
 * Videochat quality ratings that Gson maps to good, bad and ok.
 */
package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

public enum VideochatFeedbackQuality {
  @SerializedName("good")   GOOD,
  @SerializedName("bad")    BAD,
  @SerializedName("ok")     OK
}
