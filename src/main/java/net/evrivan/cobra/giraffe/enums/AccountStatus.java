/*
 * Account states as Gson reads and writes them, through their lowercase JSON names.
 */
package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

public enum AccountStatus {
  @SerializedName("unknown")      UNKNOWN,
  @SerializedName("unregistered") UNREGISTERED,
  @SerializedName("linkonly")     LINKONLY,
  @SerializedName("configured")   CONFIGURED,
}
