package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

/**
 *  Indicates the reason why a VideoChat is ending.
 */
public enum VideocallEndReason {
  /**
   * Same wire values as VideochatEndReason, but a distinct, non-interchangeable type.
   */
  @SerializedName("hangup")    HANGUP,
  @SerializedName("busy")      BUSY,
  @SerializedName("decline")   DECLINE,
  @SerializedName("timeout")   TIMEOUT,
  @SerializedName("cancel")    CANCEL
}
