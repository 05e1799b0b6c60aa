/*
 * Checks push signatures of the form "#s_<imei>_<sha1 hex>_<unix seconds>". Verify splits on
 * underscores, checks the prefix, IMEI and timestamp window, then rebuilds the expected string
 * with Generate and compares the two byte by byte.
 */
package net.evrivan.cobra.helpers;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class PushSignatureHelper {
  // Defaults to 24h either side of now but let client specify
  public static boolean Verify(String imei, String signature) {
    // 86400 seconds is 24 hours; a timestamp at most that far before or after now is accepted.
    return Verify(imei, signature, 86400);
  }

  public static boolean Verify(String imei, String signature, int validWindowSeconds) {
    String[] split = signature.split("_");
    // Exactly four parts are required, so an IMEI that contains an underscore can never verify.
    if (split.length != 4) return false;
    if (!split[0].equals("#s")) return false;
    if (!split[1].equals(imei)) return false;

    // while we use the server timestamp for hash, do check that its valid
    long signatureTimestamp;
    try {
      // Holds the absolute distance in seconds from now, not the timestamp itself. For example,
      // timestamp 1000 with now at 1500 gives 500, which passes a 600-second window.
      signatureTimestamp = Math.abs(Long.parseLong(split[3]) - System.currentTimeMillis() / 1000L);
    } catch (NumberFormatException nfe) {
      return false;
    }

    if (signatureTimestamp > validWindowSeconds) return false;

    Charset utf8 = Charset.forName("UTF-8");
    // The whole string, prefix and timestamp included, is recomputed and compared with
    // MessageDigest.isEqual instead of String.equals.
    return MessageDigest.isEqual(signature.getBytes(utf8), Generate(imei, split[3]).getBytes(utf8));
  }

  private static String Generate(String imei, String timestampSeconds) {
    if (null == timestampSeconds) timestampSeconds = Long.toString(System.currentTimeMillis() / 1000L);
    // The digest covers the IMEI and timestamp wrapped in fixed text, so changing either part of
    // the signature changes the expected hash.
    return "#s_" + imei + "_" + CryptoHelper.SHA1("evrivan-" + imei + "-PUSH_SIGNATURE_SECRET-" + timestampSeconds) + "_" + timestampSeconds;
  }
}
