package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

/**
 *  Indicates the reason why a VideoChat is ending.
 */
public enum VideochatEndReason {
  /**
   * Identical wire values to VideocallEndReason; converting between them needs an explicit
   * mapping.
   */
  @SerializedName("hangup")    HANGUP,
  @SerializedName("busy")      BUSY,
  @SerializedName("decline")   DECLINE,
  @SerializedName("timeout")   TIMEOUT,
  @SerializedName("cancel")    CANCEL
}
