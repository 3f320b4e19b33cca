/*
 * Stores any value per key in the HashMap itself; set, setInt and setBool all just put, and the
 * typed getters read absent keys as defaults.
 */
package diagram.base;

import java.util.HashMap;

/**
 * A map from items to values; absent numbers read as 0 and absent flags as false.
 */
public class NodeIntMap extends HashMap<Object, Object> implements NodeMap
{
    public void set(Object key, Object value)
    {
        put(key, value);
    }

    public int getInt(Object key)
    {
        Object v = get(key);
        // Any stored Number works, so a Double 2.7 reads as 2.
        return v == null ? 0 : ((Number) v).intValue();
    }

    public void setInt(Object key, int value)
    {
        put(key, value);
    }

    public double getDouble(Object key)
    {
        Object v = get(key);
        return v == null ? 0 : ((Number) v).doubleValue();
    }

    public boolean getBool(Object key)
    {
        // Only a stored Boolean true gives true; a missing key or any other value gives false.
        return Boolean.TRUE.equals(get(key));
    }

    public void setBool(Object key, boolean value)
    {
        put(key, value);
    }
}
