/*
 * Checked exception thrown when the Hawk service is installed but has not connected before the
 * wait runs out.
 */
package net.evrivan.cobra.hawk;

public class HawkNotReadyException extends Exception {
  public HawkNotReadyException(String detailMessage) {
    super(detailMessage);
  }
}
