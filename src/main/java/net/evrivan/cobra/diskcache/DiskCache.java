package net.evrivan.cobra.diskcache;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import net.evrivan.cobra.Logg;
import net.evrivan.cobra.helpers.FileHelper;
import net.evrivan.cobra.helpers.IOHelpers;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/***
 * A cache kept in one directory, opened through DiskCacheFactory.
 *
 * The directory holds a journal whose header records the app version and the value count the
 * cache was written with. Opening it with another app version or value count deletes everything
 * in the directory and starts an empty cache, so a new app version never reads old entries.
 */
public final class DiskCache implements Closeable {

    private static final String LOGTAG = "Cobra.DiskCache";

    private static final String JOURNAL_FILE = "journal";
    private static final String MAGIC = "net.evrivan.cobra.diskcache.DiskCache";
    private static final String VERSION_1 = "1";

    private final File directory;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    private final CachingStrategy strategy;
    private boolean closed;

    /***
     * How the cache chooses what to keep; may be null.
     */
    public interface CachingStrategy {
    }

    private DiskCache(File directory, int appVersion, int valueCount, long maxSize, CachingStrategy strategy) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.strategy = strategy;
    }

    /***
     * Opens the cache in the directory, creating it if needed.
     *
     * @param directory a writable directory
     * @param appVersion app version of the cache; a different one empties the directory
     * @param valueCount number of values per entry; a different one empties the directory
     * @param maxSize maximum size of the cache in bytes
     * @param strategy caching strategy, may be null
     * @throws IOException if the directory or its journal cannot be written
     */
    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize, CachingStrategy strategy) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }

        DiskCache cache = new DiskCache(directory, appVersion, valueCount, maxSize, strategy);
        File journal = new File(directory, JOURNAL_FILE);

        if (!cache.journalMatches(journal)) {
            Logg.i(LOGTAG, "Starting an empty cache in " + directory.getAbsolutePath());
            FileHelper.deleteFolder(directory);
            IOHelpers.MakeDirs(directory);
            cache.writeJournal(journal);
        }

        return cache;
    }

    /**
     * True if the journal exists and its header has this cache's app version and value count.
     */
    private boolean journalMatches(File journal) {
        if (!journal.isFile()) return false;

        BufferedSource source = null;
        try {
            source = Okio.buffer(Okio.source(journal));
            return MAGIC.equals(source.readUtf8Line())
                    && VERSION_1.equals(source.readUtf8Line())
                    && Integer.toString(appVersion).equals(source.readUtf8Line())
                    && Integer.toString(valueCount).equals(source.readUtf8Line());
        } catch (IOException e) {
            Logg.w(LOGTAG, "Unable to read " + journal.getAbsolutePath(), e);
            return false;
        } finally {
            IOHelpers.CloseSafe(source);
        }
    }

    private void writeJournal(File journal) throws IOException {
        BufferedSink sink = null;
        try {
            sink = Okio.buffer(Okio.sink(journal));
            sink.writeUtf8(MAGIC).writeByte('\n');
            sink.writeUtf8(VERSION_1).writeByte('\n');
            sink.writeUtf8(Integer.toString(appVersion)).writeByte('\n');
            sink.writeUtf8(Integer.toString(valueCount)).writeByte('\n');
            sink.flush();
        } finally {
            IOHelpers.CloseSafe(sink);
        }
    }

    /***
     * Closes the cache; DiskCacheFactory then opens a new one on the next request.
     */
    @Override
    public synchronized void close() {
        closed = true;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public File getDirectory() {
        return directory;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public int getValueCount() {
        return valueCount;
    }

    public long getMaxSize() {
        return maxSize;
    }
}
