package app.kindle.reader;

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

    public SharedCache() {
        cache = new HashMap();
    }
}
