/*
 * File and stream utilities that turn boolean failures from java.io.File into IOExceptions or
 * logged warnings. The Copy overloads move data with Okio and close both ends through CloseSafe in
 * a finally block. The Safe variants log or swallow errors instead of throwing.
 */
package net.evrivan.cobra.helpers;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.evrivan.cobra.Logg;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class IOHelpers {
  private static final String LOGTAG = "IOHelpers";

  /**
   * A null token is ignored, and any exception from close is printed and discarded.
   */
  public static void CloseSafe(Closeable token) {
    if (token == null) return;
    try {
      token.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void Delete(File file) throws IOException {
    if (!file.delete()) throw new IOException("Unable to delete " + file.getAbsolutePath());
  }

  public static void DeleteSafe(File file) {
    if (!file.delete()) Logg.w(LOGTAG, "Unable to delete " + file.getAbsolutePath());
  }

  public static void Rename(File from, File to) throws IOException {
    // No guarantee that this works for different partitions
    if (!from.renameTo(to))
      throw new IOException("Unable to rename " + from.getAbsolutePath() + " to " + to.getAbsolutePath());
  }

  /**
   * The source is deleted only after Copy returns, so a failed copy leaves the original in place.
   */
  public static void RenameDifferentMounts(File from, File to) throws IOException{
    // Copy then delete the source
    Copy(from, to);
    Delete(from);
  }

  public static void Copy(File from, File to) throws IOException {
    Source source = null;
    BufferedSink sink = null;
    try {
      source = Okio.source(from);
      sink = Okio.buffer(Okio.sink(to));
      // writeAll drains the source until it is exhausted into the buffered sink; the buffered
      // bytes are written out when the sink is closed in finally.
      sink.writeAll(source);
    } catch (Exception e) {
      e.printStackTrace();
      throw new IOException("Unable to copy " + from.getAbsolutePath() + " to " + to.getAbsolutePath());
    } finally {
      CloseSafe(source);
      CloseSafe(sink);
    }
  }

  public static void Copy(InputStream from, File to) throws IOException {
    Source source = null;
    BufferedSink sink = null;
    try {
      // Closing this source in finally also closes the caller's InputStream.
      source = Okio.source(from);
      sink = Okio.buffer(Okio.sink(to));
      sink.writeAll(source);
    } catch (Exception e) {
      e.printStackTrace();
      throw new IOException("Unable to copy " + from.toString() + " to " + to.getAbsolutePath());
    } finally {
      CloseSafe(source);
      CloseSafe(sink);
    }
  }

  public static void Copy(byte[] from, File to) throws IOException {
    BufferedSink sink = null;
    try {
      sink = Okio.buffer(Okio.sink(to));
      sink.write(from);
    } catch (Exception e) {
      e.printStackTrace();
      throw new IOException("Unable to copy " + from.toString() + " to " + to.getAbsolutePath());
    } finally {
      CloseSafe(sink);
    }
  }

  public static void Copy(File from, OutputStream to) throws IOException {
    Source source = null;
    BufferedSink sink = null;
    try {
      source = Okio.source(from);
      // Closing this sink in finally also closes the caller's OutputStream.
      sink = Okio.buffer(Okio.sink(to));
      sink.writeAll(source);
    } catch (Exception e) {
      e.printStackTrace();
      throw new IOException("Unable to copy " + from.toString() + " to " + to.toString());
    } finally {
      CloseSafe(source);
      CloseSafe(sink);
    }
  }

  public static void MakeDirs(File file) throws IOException {
    if (!MakeDirsSafe(file))
      throw new IOException("Unable to create directories " + file.getAbsolutePath());
  }

  public static boolean MakeDirsSafe(File file) {
    // mkdirs returns false when the directory already exists, so the isDirectory check counts an
    // existing directory as success; a regular file at the path still fails.
    if (!file.mkdirs() && !file.isDirectory()) {
      Logg.w(LOGTAG, "Unable to create directories " + file.getAbsolutePath());
      return false;
    }
    return true;
  }
}
