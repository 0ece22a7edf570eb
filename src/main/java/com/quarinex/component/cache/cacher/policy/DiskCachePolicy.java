/*
 * Stores and loads Action values in a DiskLruCache that holds one value per entry, addressing each
 * entry by a key derived from the action's own key through Utils.generateKey. In put and get, the
 * action temporarily carries the derived key, receives the cache's editor or the entry's input
 * stream, and gets its raw key back in a finally block. An Encrypt set through setEncrypt is
 * handed to BaseTypeAction instances on every put and get. clear deletes the whole cache and
 * reopens an empty one with the same directory and size limit.
 */
package com.quarinex.component.cache.cacher.policy;

import android.content.Context;

import com.quarinex.component.util.Utils;
import com.quarinex.component.cache.cacher.action.Action;
import com.quarinex.component.cache.cacher.action.BaseTypeAction;
import com.quarinex.component.cache.cacher.encrypt.Encrypt;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

public class DiskCachePolicy implements Policy {

    private static final int DEFAULT_APP_VERSION = 1;
    /**
     * One value per entry, which is why get reads stream index 0.
     */
    private static final int DEFAULT_VALUE_COUNT = 1;
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, used only by the Context-only constructor.
     */
    private static final int DEFAULT_CACHE_SIZE = 20 * 1024 * 1024;
    private static final String DEFAULT_CACHE_DIR = "diskCache";

    private DiskLruCache diskLruCache;
    private Encrypt encrypt;

    public DiskCachePolicy(Context context) {
        this(context, DEFAULT_CACHE_DIR, DEFAULT_CACHE_SIZE);
    }

    /**
     * The directory must already exist. Otherwise this throws IllegalStateException rather than
     * creating it, as it does when the cache cannot be opened.
     */
    public DiskCachePolicy(File directory, int maxSize) {
        if (directory.exists() && directory.isDirectory()) {
            try {
                // The IOException is rethrown as IllegalStateException, so a constructed instance
                // always holds an opened cache.
                diskLruCache = DiskLruCache.open(directory, DEFAULT_APP_VERSION, DEFAULT_VALUE_COUNT, maxSize);
            } catch (IOException e) {
                e.printStackTrace();
                throw new IllegalStateException("Unable to open disk cache " + directory, e);
            }
        } else
            throw new IllegalStateException(directory + " does not exist or is not a directory!");
    }

    public DiskCachePolicy(Context context, String diskCacheDir, int maxSize) {
        try {
            // Unlike the File constructor, this one does not check the directory first;
            // DiskLruCache.open is given whatever Utils.getDiskCacheDir returns.
            diskLruCache = DiskLruCache.open(Utils.getDiskCacheDir(context, diskCacheDir), DEFAULT_APP_VERSION, DEFAULT_VALUE_COUNT, maxSize);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException("Unable to open disk cache " + diskCacheDir, e);
        }
    }

    /**
     * The value is pushed into BaseTypeAction instances at the start of each later put or get, so
     * a change affects the next call; remove does not use it.
     */
    public void setEncrypt(Encrypt encrypt) {
        this.encrypt = encrypt;
    }

    @Override
    public void put(Action action) {
        if (action instanceof BaseTypeAction){
            ((BaseTypeAction)action).setEncrypt(encrypt);
        }

        String rawKey = action.getKey();
        String key = Utils.generateKey(rawKey);
        // The action carries the generated key while the entry is edited and gets its own key
        // back afterwards, so the same action can be passed to get and remove.
        action.updateKey(key);
        try {
            DiskLruCache.Editor editor = diskLruCache.edit(action.getKey());
            // put neither commits nor aborts the editor, so finishing the edit is left to
            // saveToDisk.
            action.saveToDisk(editor);
        } catch (IOException e) {
            // Failures are only printed; put returns nothing, so the caller cannot tell that the
            // write failed.
            e.printStackTrace();
        } finally {
            action.updateKey(rawKey);
        }
    }

    @Override
    public boolean get(Action action) {

        if (action instanceof BaseTypeAction){
            ((BaseTypeAction)action).setEncrypt(encrypt);
        }

        String rawKey = action.getKey();
        String key = Utils.generateKey(rawKey);
        action.updateKey(key);
        try {
            DiskLruCache.Snapshot snapshot = diskLruCache.get(action.getKey());
            // A null snapshot means no entry under the derived key, giving false without calling
            // the action; otherwise the result is the action's own success flag.
            return snapshot != null && action.getFromDisk(snapshot.getInputStream(0));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            action.updateKey(rawKey);
        }
    }

    @Override
    public boolean remove(Action action) {
        try {
            // The key is derived directly, without swapping it into the action, so the action's
            // key is never changed here.
            return diskLruCache.remove(Utils.generateKey(action.getKey()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void clear() {
        try {
            // The directory and size limit are read before delete, because the reopened cache
            // needs both and the old instance is replaced.
            File directory = diskLruCache.getDirectory();
            long maxSize = diskLruCache.getMaxSize();
            diskLruCache.delete();
            diskLruCache = DiskLruCache.open(directory, DEFAULT_APP_VERSION, DEFAULT_VALUE_COUNT, maxSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
