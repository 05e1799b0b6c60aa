/*
 * Wi-Fi security kinds. Gson maps each one by its serialized name, and each also stores the same
 * text for getValue.
 */
package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

import net.evrivan.cobra.gson.IJsonTarget;

public enum NetworkSecurity implements IJsonTarget {
  @SerializedName("unknown")     UNKNOWN("unknown"),
  @SerializedName("none")        NONE("none"),
  @SerializedName("wep")         WEP("wep"),
  @SerializedName("eap")         EAP("eap"),
  @SerializedName("psk")         PSK("psk"),
  @SerializedName("wpa")         WPA("wpa"),
  /**
   * The constant name drops the hyphen, but both the JSON name and the value are "wpa2-psk".
   */
  @SerializedName("wpa2-psk")    WPA2PSK("wpa2-psk");

  private final String value;
  NetworkSecurity(String text) {
    this.value = text;
  }

  public String getValue() {
    return this.value;
  }
}
