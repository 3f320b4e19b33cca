package app.config;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds a weak hash map.
 */
class WeakMapRegistry {
    private WeakHashMap cache = new WeakHashMap();

    WeakMapRegistry() {
    }

    public Map getCache() {
        // Returns the live map. Entries drop out once their keys are no longer strongly reachable.
        return cache;
    }
}
