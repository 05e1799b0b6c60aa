package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

/**
 *  This enum lists possible current states for a videochat.
 */
public enum VideochatStatus {
  /**
   * UNKNOWN is a real wire value; strings outside this list still deserialize to null.
   */
  @SerializedName("unknown")        UNKNOWN,
  @SerializedName("ringing") 	      RINGING,
  @SerializedName("connected")      CONNECTED,
  @SerializedName("disconnected")   DISCONNECTED,
  @SerializedName("cancelled")      CANCELLED,
  @SerializedName("declined")       DECLINED
}
