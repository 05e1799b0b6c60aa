package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

/**
 * An enum defining the various states a videochat archive can be in.
 */
public enum VideochatArchiveStatus {
  /**
   * Gson maps these four names; any other status string deserializes to null.
   */
  @SerializedName("pending")    PENDING,
  @SerializedName("requested")  REQUESTED,
  @SerializedName("started")    STARTED,
  @SerializedName("rejected")   REJECTED
}
