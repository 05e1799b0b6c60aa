/*
 * Provisioning choices that Gson maps to the lowercase names always, never and detect.
 */
package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

public enum ProvisionMode {
  @SerializedName("always")      ALWAYS,
  @SerializedName("never")     NEVER,
  @SerializedName("detect")       DETECT
}
