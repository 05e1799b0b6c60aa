package net.evrivan.cobra.aidl;

/**
 * Thrown by AidlResult.getResult when the service answered with an error instead of a result.
 */
public class AidlException extends Exception {
  public AidlException(String detailMessage) {
    super(detailMessage);
  }
}
