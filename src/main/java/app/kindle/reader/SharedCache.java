package app.kindle.reader;

import android.os.Parcelable;

import java.util.HashMap;

/**
 * getInstance creates the instance only once, and constructing it replaces the shared static map
 * with an empty one.
 */
public final class SharedCache {

    public static SharedCache instance = null;
    public static HashMap cache = null;
    public static SharedCache getInstance() {
        if (instance == null) {
            synchronized (SharedCache.class) {
                if (instance == null) {
                    instance = new SharedCache();
                }
            }
        }
        return instance;
    }

    /** Keeps a parcel (the book handed to the reader) under a key sent along in an Intent. */
    public void putParcel(String key, Parcelable parcel) {
        cache.put(key, parcel);
    }

    public SharedCache() {
        cache = new HashMap();
    }
}
