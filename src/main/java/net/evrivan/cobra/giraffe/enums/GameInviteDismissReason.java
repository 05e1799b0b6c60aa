/*
 * Reasons a game invite was dismissed, mapped by Gson to lowercase JSON names.
 */
package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

public enum GameInviteDismissReason {
  @SerializedName("accept")     ACCEPT,
  @SerializedName("busy")       BUSY,
  @SerializedName("decline")    DECLINE,
  @SerializedName("timeout")    TIMEOUT,
  @SerializedName("cancel")     CANCEL
}
