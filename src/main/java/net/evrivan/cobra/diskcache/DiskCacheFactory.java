package net.evrivan.cobra.diskcache;

import java.io.File;
import java.io.IOException;

/***
 * Purpose:
 *
 * Ensure that only one instance of a DiskCache is open at a time.
 * Before any component attempts to open a DiskCache object, it
 * should go through here first.
 */
public class DiskCacheFactory {

    // A single instance of a DiskCache
    private static DiskCache cache;

    /***
     * Opens a DiskCache if none is open yet or the previous one was closed.
     *
     * If a DiskCache is already open with the same parameters, that instance is returned.
     * If it was opened with different parameters, an IllegalStateException is thrown.
     *
     * @param directory a writable directory
     * @param appVersion app version of the cache
     * @param valueCount number of values per entry
     * @param maxSize maximum size of the cache
     * @param strategy caching strategy, may be null
     * @return the open DiskCache
     * @throws IOException if the cache cannot be opened
     */
    public static synchronized DiskCache getDiskCache(File directory, int appVersion, int valueCount, long maxSize, DiskCache.CachingStrategy strategy) throws IOException {

        // A closed instance is replaced by a new one, even when the new parameters differ from the
        // closed one's.
        if (cache == null || cache.isClosed()){
            cache = DiskCache.open(directory, appVersion, valueCount, maxSize, strategy);
        }else if (!cache.getDirectory().equals(directory)
                || cache.getAppVersion() != appVersion
                || cache.getValueCount() != valueCount
                || cache.getMaxSize() != maxSize){

            // Only directory, app version, value count and max size are compared, so a different
            // strategy still gets the existing instance. File.equals compares paths, so a relative
            // and an absolute path to the same folder count as different.
            throw  new IllegalStateException("An instance of DiskCache is already open.");
        }

        return cache;
    }

    public static DiskCache getDiskCache(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return getDiskCache(directory, appVersion, valueCount, maxSize, null);
    }

    /**
     * Never opens a cache; one of the overloads above must have opened it, and it must still be
     * open.
     */
    public static DiskCache getDiskCache() {

        if (cache != null && !cache.isClosed()){
            return cache;
        }

        throw new IllegalStateException("An instance of DiskCache needs to be opened first");

    }

}
