package diagram.base;

/**
 * Data by item, or by the graph itself.
 */
public interface NodeMap extends GraphData
{
    Object get(Object key);
}
