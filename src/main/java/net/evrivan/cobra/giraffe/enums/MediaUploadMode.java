/*
 * Upload modes with no Gson names; toString gives the text form, so SHARE_CONTACTS prints
 * "sharecontacts".
 */
package net.evrivan.cobra.giraffe.enums;

public enum MediaUploadMode {
  NORMAL("normal"),
  SILENT("silent"),
  SHARE_CONTACTS("sharecontacts");

  private final String val;
  MediaUploadMode(String val) { this.val = val; }
  public String toString() { return val; }
}
