package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

/**
 *  Represents the two potential modes for a videochat.
 */
public enum VideochatMode {
  /**
   * Audio-only travels as "audioonly", with no separator; other strings deserialize to null.
   */
  @SerializedName("full")      FULL,
  @SerializedName("audioonly") AUDIOONLY
}
