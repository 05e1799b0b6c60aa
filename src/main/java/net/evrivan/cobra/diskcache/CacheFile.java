/*
 * A java.io.File subclass whose constructors all pass straight to File, so paths resolve as usual
 * and reads and checks behave as File's do.
 */
package net.evrivan.cobra.diskcache;

import java.io.File;
import java.net.URI;

// File that refuses delete and rename; cache files are managed by the cache itself
public class CacheFile extends File{

    /**
     * One message shared by the three blocked operations.
     */
    private final String UNSUPPORTED_MSG = "This file should be managed using the CacheAPI";

    public CacheFile(File dir, String name) {
        super(dir, name);
    }

    public CacheFile(String dirPath) {
        super(dirPath);
    }

    public CacheFile(String dirPath, String name) {
        super(dirPath, name);
    }

    public CacheFile(URI uri) {
        super(uri);
    }


    @Override
    public boolean delete() {
        // Throws rather than returning false, so callers that only check the boolean never reach
        // it.
        throw new UnsupportedOperationException(UNSUPPORTED_MSG);
    }

    @Override
    public void deleteOnExit() {
        throw new UnsupportedOperationException(UNSUPPORTED_MSG);
    }

    @Override
    public boolean renameTo(File newPath) {
        throw new UnsupportedOperationException(UNSUPPORTED_MSG);
    }
}
