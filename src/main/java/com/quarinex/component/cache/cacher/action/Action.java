package com.quarinex.component.cache.cacher.action;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * One value kept in a cache under a key: how it is written to and read back from disk.
 */
public interface Action {

    String getKey();

    void updateKey(String key);

    void saveToDisk(DiskLruCache.Editor editor) throws IOException;

    /**
     * Reads the value from the stream; false when it could not be read.
     */
    boolean getFromDisk(InputStream inputStream) throws IOException;
}
