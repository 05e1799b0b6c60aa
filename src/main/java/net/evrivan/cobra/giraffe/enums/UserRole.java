/*
 * The two user roles, mapped by Gson to lowercase JSON names.
 */
package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

public enum UserRole {
  @SerializedName("companion")    COMPANION,
  @SerializedName("grandma")      GRANDMA
}
