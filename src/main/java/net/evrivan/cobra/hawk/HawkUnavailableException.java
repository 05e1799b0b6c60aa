/*
 * Checked exception thrown when the Hawk service package or its service class is not found on the
 * device.
 */
package net.evrivan.cobra.hawk;

public class HawkUnavailableException extends Exception {
  public HawkUnavailableException(String detailMessage) {
    super(detailMessage);
  }
}
