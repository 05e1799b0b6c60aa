package net.evrivan.cobra.giraffe;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.evrivan.cobra.Logg;
import net.evrivan.cobra.giraffe.exceptions.LocalStorageException;
import net.evrivan.cobra.giraffe.models.MediaModel;
import net.evrivan.cobra.helpers.CryptoHelper;
import net.evrivan.cobra.helpers.FileHelper;
import net.evrivan.cobra.helpers.FileSystemHelper;
import net.evrivan.cobra.helpers.IOHelpers;
import net.evrivan.cobra.helpers.StreamHelper;
import net.evrivan.cobra.models.ProgressModel;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Local storage for media, stored under <code>_root/key/size</code>.
 * The Local Storage folder can be cleared at any time. The folder can be located anywhere via
 * the SetRoot() method.
 * <p>
 * By default, the root is the directory returned by FileSystemHelper.GetDirectoryForMedia().
 */

public class LocalStorage {


    private final static String LOGTAG = "Cobra.LocalStorage";


    /**
     * Define and initialize the LocalStorage Root.
     */
    static private String _root;

    /**
     * The root is fixed at class load. SetRoot later redirects every path built afterwards, but
     * files already under the old root stay where they are.
     */
    static
    {
        Logg.v(LOGTAG,"Initializing LocalStorage .. ");
        _root = FileSystemHelper.GetDirectoryForMedia();
    }

    /***
     * Returns the Current Root. Should be the root of all local storage if all calls to the Local are used
     * with the LocalStorage() object. Allows clients to decide which folder the data should be stored in.
     * @return _root
     */
    public static String GetRoot()
    {
        return _root;
    }

    /**
     * Sets the Current Root. Should be the root of all local storage if all calls to the Local are used
     * with the LocalStorage() object. Allows clients to decide which folder the data should be stored in.
     * @param root
     */
    public static void SetRoot(String root)
    {
        // No validation is done: a null root is concatenated as the text "null", giving relative
        // paths such as "null/key/size".
        _root = root;
    }


    /**
     * Creates the key's directory and returns the file for the given key and size.
     * @throws IOException
     */
    private static File GetLocalPath(String key, String size) throws IOException
    {
        // Side effect: every caller of this method creates the key directory, even lookups that
        // then find no file.
        File rPath = GetLocalDir(key);
        IOHelpers.MakeDirs(rPath);

        return GetLocalFile(key, size);
    }

    /**
     * Returns the Local File for a given key. Defaults to <code>_root + "/" + key + "/" + size</code>
     * @param mediaModel containing the key to lookup
     * @param size
     * @return  File object containing the key's local temp
     */
     public static File GetLocalFile(MediaModel mediaModel, String size){
        return GetLocalFile(mediaModel.media_key, size);
    }

    /**
     * Returns the Local File for a given key. Defaults to <code>_root + "/" + key + "/" + size</code>
     * @param key to lookup
     * @param size
     * @return  File object containing the key's local temp
     */
    public static File GetLocalFile(String key, String size){
        // An empty size would make the path resolve to the key directory itself. The key is not
        // checked, so a null key becomes a "null" folder.
        if (size == null || size.isEmpty()){
            throw  new IllegalArgumentException("size cannot be null or empty");
        }

        // Key and size are joined unescaped, so a "/" in either adds directory levels.
        return new File(_root+"/"+key+"/"+size);
    }

    /**
     * Returns the Local directory for a given key. Defaults to <code>_root + "/" + key</code>
     * @param key
     * @return File object containing the key's local path
     */
    public static File GetLocalDir(String key){
        return new File(_root+"/"+key);
    }

    /**
     * Returns a random temp file in the key's directory as a <code>File</code> object.
     * @param key
     * @return File object containing the key's temp path
     */
    private static File GetTempPath(String key) throws IOException
    {
        // The temp file lives in the key's own directory, so the later rename stays inside one
        // directory. The name is ten random characters followed by ".temp".
        return GetLocalPath(key, CryptoHelper.randomString_CHARSET_AZ_09(10)+".temp");
    }

    /**
     * Deletes the folder <code>_root + /key</code> and everything in it.
     *
     * @param key	Using Path representation can be ID or Username or any other key recognized
     * by the Provider. It's all relative as long as the key is unique to the source model object.
     */
    public static void Delete(String key){
        Logg.v(LOGTAG, "Delete(key) >> Removing " + key + " ... ");
        // Removes every size stored for the key, including temp files left by failed puts.
        FileHelper.deleteFolder(GetLocalDir(key));
        Logg.v(LOGTAG, "Folder Deleted");
    }

    /**
     * Deletes the file associated with the given params
     * @param key
     */
    public static void Delete(String key, String size){
        Logg.v(LOGTAG, "Delete(key, size) >> Removing " + key + " @" + size+  " ... ");
        // A missing file also makes delete() return false. Either way the failure is only logged,
        // never thrown.
        if (GetLocalFile(key, size).delete()){
            Logg.i(LOGTAG, " Delete SUCCESS");
        }else{
            Logg.w(LOGTAG, " Delete FAILED");
        }
    }

    /**
     * Flushes the Local Storage of everything.
     */
    public static void Flush(){
        Logg.i(LOGTAG, "LocalStorage >> Flush");

        // Deletes the root folder itself; later writes recreate the key folders through
        // GetLocalPath.
        FileHelper.deleteFolder(new File(_root));
    }

    /**
     * Gets a value stored locally by Key.
     * Throws a LocalStorageException if an IOException occurs while attempting to stream the data.
     *
     * @param key		Using Path representation can be ID or Username or any other key recognized
     * by the Provider. It's all relative as long as the key is unique to the source model object.
     *
     * @param size the size of the media. 'm', 'l', 's', or others, and even Glide MessageDigest
     * @return	byte[] representation of the image
     * @throws LocalStorageException
     */
    public static byte[] Get(String key, String size) throws LocalStorageException {
        Logg.i(LOGTAG, "LocalStorage.GetResult() >> Getting " + key + " from local ... ");

        try
        {
            // GetLocalPath leaves the key directory in place even on a miss; the miss itself is
            // reported by the exists check below.
            File rFile = GetLocalPath(key, size);

            if(!rFile.exists())
            {
                throw new LocalStorageException("Local Storage does not contain key " + key);
            }

            return StreamHelper.FileToByteArray(rFile);
        }
        catch(IOException e)
        {
            // Only the message is carried over into the LocalStorageException.
            throw new LocalStorageException("IOException: " + e.getMessage());
        }

    }

    /**
     * Gets a value stored locally by Key. Throws a LocalStorageException if an IOException occurs while attempting to stream the data.
     * @param key key of the media to look up
     * @param size the size of the media. 'm', 'l', 's', or others, and even Glide MessageDigest
     * @return	InputStream
     * @throws LocalStorageException
     */
    public static InputStream GetStream(String key, String size) throws LocalStorageException
    {
        Logg.i(LOGTAG, "LocalStorage.GetStream() >> Getting " + key + " from local ... ");

        try
        {
            File rFile = GetLocalPath(key, size);

            if(!rFile.exists())
            {
                throw new LocalStorageException("Local Storage does not contain key " + key);
            }

            // The caller owns the returned stream and must close it.
            return new FileInputStream(rFile);
        }
        catch(IOException e)
        {
            throw new LocalStorageException("IOException: " + e.getMessage());
        }
    }

    /**
     * Returns the media as an Uri for a given MediaModel object.
     * @param model a specific size of Media to get from local storage
     * @param size the size of the media. 'm', 'l', 's', or others, and even Glide MessageDigest
     * @return Uri to the model of the size
     */
    public static Uri GetUri(MediaModel model, String size){
        // Builds the Uri without checking that the file exists or creating any directory. A null
        // model throws NullPointerException here.
        return Uri.fromFile(GetLocalFile(model.media_key, size));
    }

    /**
     * Returns the media as an Uri for a given key.
     * @param key media key
     * @param size the size of the media. 'm', 'l', 's', or others, and even Glide MessageDigest
     * @return Uri to the model of the size
     */
    public static Uri GetUri(String key, String size){
        return Uri.fromFile(GetLocalFile(key, size));
    }

    /**
     * Tells you if the current Local Storage has the given Key.
     *
     * @param model	used for looking up the contents of the LocalStorage. Returns false if null.
     * @param size the size of the media. 'm', 'l', 's', or others, and even Glide MessageDigest.
     * @return True if the Key exists in local storage. false otherwise
     */
    public static boolean Has(MediaModel model, String size){
        if (model == null){
            return false;
        }
        return Has(model.media_key, size);
    }

    /**
     * Tells you if the current Local Storage has the given Key.
     * @param key used for looking up the contents of the LocalStorage. Returns false if null.
     * @param size the size of the media. 'm', 'l', 's', or others, and even Glide MessageDigest
     * @return True if the Key exists in local storage. false otherwise
     */
    public static boolean Has(String key, String size)
    {
        if (key == null){
            return false;
        }

        // An empty size is not caught here. GetLocalFile throws IllegalArgumentException, which
        // escapes this method because only IOException is caught below.
        if (size == null){
            return false;
        }

        try
        {
            File f = GetLocalPath(key, size);

            Logg.i(LOGTAG, "Checking if " + key + " @" + size + " is local ... " + (f.exists() ? "YES" : "NO"));

            return f.exists();
        }
        catch (IOException e)
        {
            // A failure to create the key directory is reported as "not local" rather than thrown.
            Logg.i(LOGTAG, "Checking if " + key + " @" + size + " is local ... " + "EXCEPTION");
            return false;
        }
    }

    /**
     * Writes the given bytes to a temp file and then moves it to
     * the local file for the given key and size.
     *
     * @param data    the data to store
     * @param key     the key to store the data under
     * @param size the size of the media. 'm', 'l', 's', or others, and even Glide MessageDigest
     * @throws LocalStorageException
     */
    public static void Put(byte[] data, String key, String size) throws LocalStorageException {

        Logg.i(LOGTAG, "Put(byte[]) >> Adding <" + key + " @ " + size + "> to local ... ");

        // Arguments are checked before anything is written, so a rejected call leaves no temp
        // file.
        if (data == null){
            throw new LocalStorageException("data cannot be null");
        }

        if (key == null){
            throw new LocalStorageException("key cannot be null");
        }

        if (size == null){
            throw new LocalStorageException("size cannot be null");
        }

        try
        {
            File rTempPath = GetTempPath(key);

            // Write file to temp
            Logg.v(LOGTAG, "Absolute Temp: " + rTempPath.getAbsolutePath());
            StreamHelper.ByteArrayToFile(data, rTempPath);

            // Move to final dest
            File rAbsolutePath = GetLocalPath(key, size);

            Logg.v(LOGTAG, "Absolute Path: " + rAbsolutePath.getAbsolutePath());
            // If the rename fails, the temp file remains in the key directory until Delete(key)
            // removes it.
            boolean rSuccess = rTempPath.renameTo(rAbsolutePath);

            if(!rSuccess)
            {
                throw new LocalStorageException("Put failed (rename returned false)");
            }
        }
        catch(IOException e)
        {
            Logg.i(LOGTAG, "IOException Setting local media file");
            throw new LocalStorageException("IOException: " + e.getMessage());
        }
        catch(Exception e)
        {
            Logg.i(LOGTAG, "Exception Setting local media file");
            // Runtime exceptions are wrapped too. One example is the IllegalArgumentException for
            // an empty size, which arrives after the temp file has already been written.
            throw new LocalStorageException("Exception: " + e.getMessage());
        }
    }

    /**
     * Streams the source to a temp file, checks its length against the expected
     * size and then moves it to the local file for the given key and size.
     *
     *
     * @param data     the data to store
     * @param dataSize       the size of the content being stored, 0 if unknown
     * @param key      the key to store the data under
     * @param size  the size of the media. 'm', 'l', 's', or others, and even Glide MessageDigest
     * @param progress the Progress reporter for tracking data persistence on the client side.
     * @throws LocalStorageException
     */
    public static void Put(BufferedSource data, long dataSize, String key, String size, final ProgressModel progress) throws LocalStorageException {

        Logg.i(LOGTAG, "Put(BufferedSource) >> Adding <" + key + " @ " + size + "> to local ... ");

        // Stays null until created, so the finally block only closes what was opened, even if
        // GetTempPath fails.
        ForwardingSink sink = null;
        File rTempPath = null;
        try{
            rTempPath = GetTempPath(key);

            // Write file to temp

            Logg.v(LOGTAG, "Temporary File: " + rTempPath.getAbsolutePath());

            // Prepare file IO with Okio
            sink = new ForwardingSink(Okio.sink(rTempPath)) {
                // Override write so we can report progress
                @Override public void write(Buffer source, long byteCount) throws IOException {
                    // Progress is added only after each chunk has been written, so the running
                    // total never exceeds the bytes handed to the file.
                    super.write(source, byteCount);
                    if (progress != null){
                        progress.addProgress(byteCount);
                    }
                }
            };

            // Write the source to the disk
            Logg.v(LOGTAG, " Copying source <" + data + "> to <" + sink+ ">");
            // Drains data into the temp file. Data itself is not closed here, so the caller keeps
            // ownership of it.
            data.readAll(sink);
            // Closed before length() is read so that all buffered bytes are in the file; the
            // finally block closes it again.
            sink.close();

            // Check the content length of the media
            long rContentLength = rTempPath.length();
            // A dataSize of 0 means unknown and skips the check. Otherwise an exact match is
            // required: dataSize 1000 with 900 bytes stored throws, and the temp file is
            // removed.
            if (dataSize == 0){
                Logg.w(LOGTAG, "EMPTY Content-Length! Unable to confirm download was correct.");
            }else{
                // Check downloaded content
                if (rContentLength != dataSize){
                    // Temp file length does not match the expected size
                    Logg.e(LOGTAG, "BAD Content-Length! Expecting <" + dataSize + "> got <" + rContentLength + ">");
                    throw new LocalStorageException("Incomplete download! Stored size did not match Content-Length header!");
                }else{
                    Logg.i(LOGTAG, "GOOD Content-Length matched Stored size");
                }

            }

            // Move to final dest
            File rAbsolutePath = GetLocalPath(key, size);
            Logg.v(LOGTAG, "Absolute Path: " + rAbsolutePath.getAbsolutePath());

            boolean rSuccess = rTempPath.renameTo(rAbsolutePath);
            if(!rSuccess) throw new LocalStorageException("Put failed (rename returned false)");
        }
        catch(LocalStorageException e){
            e.printStackTrace();
            throw e;
        }
        catch(IOException e)
        {
            e.printStackTrace();
            Logg.i(LOGTAG, "IOException Setting local media file");
            throw new LocalStorageException("IOException: " + e.getMessage());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Logg.i(LOGTAG, "Exception Setting local media file");
            throw new LocalStorageException("Exception: " + e.getMessage());
        }
        finally{
            IOHelpers.CloseSafe(sink);
            if (rTempPath != null && rTempPath.exists()){
                rTempPath.delete();
            }
        }
    }

    /**
     * Moves the given file to the local file for the given key and size.
     *
     *
     * @param file    the file to store
     * @param key     the key to store the data under
     * @param size the size of the media. 'm', 'l', 's', or others, and even Glide MessageDigest
     * @throws LocalStorageException
     */
    public static void Move(File file, String key, String size) throws LocalStorageException {

        if (file == null){
            throw new LocalStorageException("file cannot be null");
        }

        if (key == null){
            throw new LocalStorageException("key cannot be null");
        }

        if (size == null){
            throw new LocalStorageException("size cannot be null");
        }

        try
        {
            // Move to final dest
            File rAbsolutePath = GetLocalPath(key, size);

            Logg.v(LOGTAG, "Absolute Path: " + rAbsolutePath.getAbsolutePath());
            // The source file is moved, not copied. A CacheFile refuses renameTo with
            // UnsupportedOperationException, which the generic handler below turns into a
            // LocalStorageException. renameTo can also return false, for example across file
            // systems.
            boolean rSuccess = file.renameTo(rAbsolutePath);

            if(!rSuccess)
            {
                throw new LocalStorageException("Put failed (rename returned false)");
            }
        }
        catch(IOException e)
        {
            Logg.i(LOGTAG, "IOException Setting local media file");
            throw new LocalStorageException("IOException: " + e.getMessage());
        }
        catch(Exception e)
        {
            Logg.i(LOGTAG, "Exception Setting local media file");
            throw new LocalStorageException("Exception: " + e.getMessage());
        }
    }

    /***
     * Returns the local file size in bytes
     * @param key
     * @param size
     * @return length of the local file in bytes
     */
    public static long Size(String key, String size){
        // File.length() returns 0 for a missing file, so 0 does not distinguish an empty file from
        // an absent one. No directory is created.
        return GetLocalFile(key, size).length();
    }
}
