/*
 * Supported mime types. Gson maps them by their serialized names, and each constant keeps its own
 * mime string for toString and Parse.
 */
package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

/**
 * The mime types of Giraffe-supported media.
 */
public enum MediaType {
  @SerializedName("image/jpeg")
  IMAGE_JPEG("image/jpeg"),

  @SerializedName("video/mp4")
  VIDEO_MP4("video/mp4"),

  /**
   * Gson reads both "audio/mp3" and "audio/mpeg" as AUDIO_MP3, but always writes "audio/mp3".
   */
  @SerializedName(value="audio/mp3", alternate = "audio/mpeg")
  AUDIO_MP3("audio/mp3");

  private final String mime;

  MediaType(String mime) { this.mime = mime; }

  @Override public String toString() { return mime; }

  /**
   * Matches the stored mime exactly, case included, so "audio/mpeg" and null both give null even
   * though Gson accepts "audio/mpeg".
   */
  public static MediaType Parse(String mime) {
    for(MediaType val : MediaType.values()) {
      if(val.mime.equals(mime)) { return val; }
    }
    return null;
  }
}
