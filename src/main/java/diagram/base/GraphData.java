package diagram.base;

/**
 * Boolean data by item, or by the graph itself.
 */
public interface GraphData
{
    boolean getBool(Object key);
}
