/*
 * A single connect mode whose stored value repeats its JSON name, "all_contacts", and is returned
 * by getValue.
 */
package net.evrivan.cobra.giraffe.enums;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused") // enums & field never used locally
public enum InviteConnectMode {
  @SerializedName("all_contacts") ALL_CONTACTS("all_contacts");

  private final String value;
  InviteConnectMode(String text) {
    this.value = text;
  }

  public String getValue() {
    return this.value;
  }
}
