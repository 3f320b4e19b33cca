package app.graph;

/**
 * Data provider that holds an int per node; a node without a value gives 0.
 */
public class NodeIntMap extends NodeMap {
    public int getInt(Object key) {
        Object v = get(key);
        return v == null ? 0 : ((Integer) v).intValue();
    }

    public void setInt(Object key, int value) {
        set(key, Integer.valueOf(value));
    }
}
