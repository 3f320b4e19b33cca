/*
 * Steps an index over an array fixed at construction; ok gives the same test as valid, and node
 * casts the current item, so check one first.
 */
package diagram.base;

/**
 * Runs over a fixed array of nodes.
 */
public final class NodeCursor
{
    private final Object[] items;
    private int i;

    public NodeCursor(Object[] items)
    {
        this.items = items;
    }

    public boolean valid()
    {
        return i < items.length;
    }

    public boolean ok()
    {
        return valid();
    }

    public void next()
    {
        i++;
    }

    public Node node()
    {
        return (Node) items[i];
    }
}
