/*
 * Steps an index over an array fixed at construction, such as GraphView's edge snapshot; check
 * valid before edge, which casts the current item.
 */
package diagram.base;

/**
 * Runs over a fixed array of edges.
 */
public final class EdgeCursor
{
    private final Object[] items;
    private int i;

    public EdgeCursor(Object[] items)
    {
        this.items = items;
    }

    public boolean valid()
    {
        return i < items.length;
    }

    public void next()
    {
        i++;
    }

    public Edge edge()
    {
        return (Edge) items[i];
    }
}
