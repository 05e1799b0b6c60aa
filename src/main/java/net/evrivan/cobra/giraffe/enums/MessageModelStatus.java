package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

/**
 *  This enum is used to track the status of different Giraffe content,
 *  particularly Messages.
 */
public enum MessageModelStatus {
  /**
   * UNKNOWN is an explicit wire value; unlisted strings still deserialize to null, not UNKNOWN.
   */
  @SerializedName("unknown")    UNKNOWN,
  @SerializedName("draft")      DRAFT,
  @SerializedName("read")       READ,
  @SerializedName("unread")     UNREAD,
  @SerializedName("deleted")    DELETED
}
