/*
 * Static hashing and random-string utilities. The three string digests and the file digest all go
 * through convertToHex, giving lowercase hex except MD5, which is uppercased. Each method catches
 * its own exceptions and returns null instead of throwing.
 */
package net.evrivan.cobra.helpers;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
  private static final char[] CHARSET_AZ_09 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();

  /**
   * Emits two lowercase hex characters per byte, high nibble first. The do-while runs exactly
   * twice per byte: two_halfs is 0 on the first pass and 1 on the second. A byte of -1 becomes int
   * 0xFFFFFFFF, so (b >>> 4) & 0x0F is 15, and the output is "ff".
   */
  private static String convertToHex(byte[] data) {
    StringBuilder buf = new StringBuilder(data.length * 2);
    for (byte b : data) {
      int halfbyte = (b >>> 4) & 0x0F;
      int two_halfs = 0;
      do {
        buf.append((halfbyte <= 9) ? (char) ('0' + halfbyte) : (char) ('a' + (halfbyte - 10)));
        halfbyte = b & 0x0F;
      } while (two_halfs++ < 1);
    }
    return buf.toString();
  }

  public static String SHA1(String text) {
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-1");
      // ISO-8859-1 encodes only code points up to U+00FF; other characters become '?' bytes, so
      // different non-Latin strings can give the same digest.
      md.update(text.getBytes("iso-8859-1"));
      return convertToHex(md.digest());
    } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
      return null;
    }
  }

  public static String SHA1_File(File file) {
    FileInputStream inputStream = null;
    try {
      MessageDigest shaDigest = MessageDigest.getInstance("SHA1");
      inputStream = new FileInputStream(file);

      byte[] buffer = new byte[8192];
      int read;
      // Reads in 8 KB chunks so large files are never held in memory whole; the loop ends when
      // read returns -1 at end of file.
      while ((read = inputStream.read(buffer)) > 0) {
        shaDigest.update(buffer, 0, read);
      }

      return convertToHex(shaDigest.digest());
    } catch (NoSuchAlgorithmException e) {
    } catch (FileNotFoundException e) {
    } catch (IOException e) {
    } finally {
      // Runs on success and failure alike; CloseSafe ignores the null stream left when the file
      // could not be opened.
      IOHelpers.CloseSafe(inputStream);
    }

    return null;
  }

  public static String MD5(String text) {
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(text.getBytes("iso-8859-1"));
      // Uppercased with Locale.ROOT so the hex letters do not depend on the device locale.
      return convertToHex(md.digest()).toUpperCase(Locale.ROOT);
    } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
      return null;
    }
  }

  public static String SHA256(String text) {
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      md.update(text.getBytes("UTF-8"));
      return convertToHex(md.digest());
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      return null;
    }
  }

  public static String randomString_CHARSET_AZ_09(int length) {
    return randomString(CHARSET_AZ_09, length);
  }

  /**
   * Each character is drawn uniformly from abc with SecureRandom. A length of 0 gives an empty
   * string, and an empty abc makes nextInt(0) throw IllegalArgumentException.
   */
  public static String randomString(char[] abc, int length) {
    Random rnd = new SecureRandom();

    char[] buf = new char[length];
    for (int i = 0; i < buf.length; i++) {
      buf[i] = abc[rnd.nextInt(abc.length)];
    }

    return new String(buf);
  }

  /**
   * Returns the raw 20-byte MAC rather than hex. Both strings are encoded with the platform
   * default charset, and any failure is logged and turns into null.
   */
  public static byte[] Hmac_SHA1(String message, String key){
    try {
      Mac mac = Mac.getInstance("HmacSHA1");
      SecretKeySpec secretSpec = new SecretKeySpec(key.getBytes(), "HmacSHA1");
      mac.init(secretSpec);
      byte[] digest = mac.doFinal(message.getBytes());
      return digest;
    } catch (Exception e) {
      Log.e("CryptoHelper", "Exception: " + e.getMessage());
      return null;
    }

  }
}
