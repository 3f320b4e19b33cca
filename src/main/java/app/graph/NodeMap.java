package app.graph;

import java.util.HashMap;
import java.util.Map;

/**
 * Data provider that holds a value per node (or any other key).
 */
public class NodeMap {
    private final Map values = new HashMap();

    public Object get(Object key) {
        return values.get(key);
    }

    public boolean getBool(Object key) {
        return Boolean.TRUE.equals(get(key));
    }

    public void set(Object key, Object value) {
        values.put(key, value);
    }
}
