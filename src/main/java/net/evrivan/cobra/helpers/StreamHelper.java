package net.evrivan.cobra.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import net.evrivan.cobra.Logg;
import net.evrivan.cobra.models.ProgressModel;

/**
 * Stream Helper methods.
 *
 */
@Deprecated
public class StreamHelper {

    private static final String LOGTAG = "Cobra.StreamHelper";

    // =========================================================

    /**
     * Stream to String
     * @param s Stream to read
     * @return String
     * @throws IOException Exception
     */
    @Deprecated
    public static String StreamToString(final InputStream s) throws IOException {
        // Characters are copied as read, line terminators included. Bytes are decoded with the
        // platform default charset.
        Logg.v(LOGTAG,"StreamToString: InputStream -> String ... ");
        StringBuilder total = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader =  new BufferedReader(new InputStreamReader(s));
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                total.append(buffer, 0, read);
            }
        } finally {
            // The reader wraps the stream, so closing it also closes the caller's stream.
            if(reader != null) {
                reader.close();
            }
        }
        return total.toString();

    }

    // =========================================================

    /**
     * Stream to File
     * @param s Stream to read
     * @param f File to write into
     * @throws IOException Exception
     */
    @Deprecated
    public static void StreamToFile(final InputStream s,final File f) throws IOException {
        Logg.v(LOGTAG,"StreamToFile(InputStream, File)");
        // An existing file is truncated, not appended to.
        final FileOutputStream fos = new FileOutputStream(f);
        try {
            StreamToStream(s,fos);
        } finally {
            fos.close();
        }
    }

    /***
     *  Write entire stream to a file
     * @param s Stream to read
     * @param f File to write into
     * @param p Progress to update while copying
     * @throws IOException Exception
     */
    @Deprecated
    public static void StreamToFile(final InputStream s,final File f,final ProgressModel p) throws IOException {
        Logg.v(LOGTAG,"StreamToFile(InputStream, File, ProgressModel)");
        // The file stream is closed on both success and failure. A failed copy can leave a partly
        // written file behind.
        final FileOutputStream fos = new FileOutputStream(f);
        try {
            StreamToStream(s, fos, p);
        } catch(IOException ie) {
            Logg.w(LOGTAG,"IOException - closing FileOutputStream");
            ie.printStackTrace();
            throw ie;
        } finally {
            fos.close();
        }
    }

    // =========================================================

    @Deprecated
    public static void StreamToStream(final InputStream in,final OutputStream out) throws IOException {
        Logg.v(LOGTAG,"StreamToStream(InputStream, OutputStream)");
        // A null progress model turns progress reporting off.
        StreamToStream(in,out,null);
    }

    @Deprecated
    public static void StreamToStream(final InputStream in,final OutputStream out,final ProgressModel prg) throws IOException {
        Logg.v(LOGTAG,"StreamToStream(InputStream, OutputStream, ProgressModel)");
        // Copies in 4096-byte chunks until end of stream. Neither stream is closed here.
        final byte[] buffer = new byte[4096];
        int len;
        while (true) {
            len = in.read(buffer, 0, buffer.length);
            // Progress is reported for every read, including the final one
            if(prg != null) {
                // At end of stream len is -1, and that value is passed to addProgress before the
                // method returns.
                prg.addProgress(len);
            }
            if(len <= 0) {
                return;
            }
            out.write(buffer, 0, len);
        }
    }

    // =========================================================

    /**
     * Stream to Stream
     * @param s Stream to read
     * @return OutputStream
     * @throws IOException Exception
     */
    @Deprecated
    public static ByteArrayOutputStream StreamToStream(final InputStream s) throws IOException {
        Logg.v(LOGTAG,"StreamToStream(InputStream) -> ByteArrayOutputStream");
        // The whole stream is held in memory.
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        StreamToStream(s,bos,null);
        return bos;
    }
    // =========================================================

    /**
     * Read File to byte[]
     * @param file File to read
     * @return bytes
     * @throws IOException Exception
     */
    @Deprecated
    public static byte[] FileToByteArray(final File file) throws IOException {
        Logg.v(LOGTAG,"FileToByteArray(File) -> byte[]");
        byte[] buffer;
        try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
            long longlength = f.length();
            // A cast to int wraps sizes above Integer.MAX_VALUE. For example, 3,000,000,000
            // becomes -1,294,967,296, so the comparison below catches any file too large for one
            // array.
            int length = (int) longlength;
            if (length != longlength) {
                throw new IOException("LocalStorage: File size >= 2 GB");
            }
            buffer = new byte[length];
            // readFully blocks until the whole array is filled, or throws EOFException if the file
            // shrinks meanwhile.
            f.readFully(buffer);
        }
        return buffer;
    }

    // =========================================================

    /**
     * Write Byte Array to File
     * @param content Bytes to write
     * @param f File to write into
     * @throws IOException Exception
     */
    @Deprecated
    public static void ByteArrayToFile(final byte[] content,final File f) throws IOException {
        Logg.v(LOGTAG,"ByteArrayToFile(byte[], File)");
        Logg.d(LOGTAG,"Writing to " + f.getPath() + " ... ");
        // Replaces any existing contents of the file.
        final FileOutputStream fos = new FileOutputStream(f.getPath());
        try {
            fos.write(content);
        } finally {
            fos.close();
        }
    }

    // =========================================================

    /**
     * Create Stream from Bytes
     * @param bytes bytes to read
     * @return Stream
     */
    @Deprecated
    public static InputStream ByteArrayToStream(final byte[] bytes) {
        // The stream reads directly from the given array.
        return new ByteArrayInputStream(bytes);
    }

    // =========================================================

    /**
     * Create Bitmap from Bytes
     * @param bytes bytes to read
     * @return Bitmap
     */
    @Deprecated
    public static Bitmap ByteArrayToBitmap(final byte[] bytes) {
        // BitmapFactory returns null when the bytes cannot be decoded. A null array throws when
        // its length is read.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    // =========================================================
}
