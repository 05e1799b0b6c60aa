package net.evrivan.cobra.giraffe.enums;

/**
 * Post audiences with no Gson names; toString returns the lowercase text, such as "self".
 */
public enum SubmitPostMode {
  CONTACTS("contacts"),
  SELF("self");

  private final String val;
  SubmitPostMode(String val) { this.val = val; }
  public String toString() { return val; }
}
