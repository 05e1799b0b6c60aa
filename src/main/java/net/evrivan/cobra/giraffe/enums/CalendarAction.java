package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

/**
 *  If a calendar entry exists on the recipient's device, this is what should
 *  be done with it.
 */
public enum CalendarAction {
  /**
   * Only these two values exist; any other incoming string becomes null under Gson.
   */
  @SerializedName("cancel")
  CANCEL,

  @SerializedName("update")
  UPDATE
}
