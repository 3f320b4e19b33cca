package diagram.base;

/**
 * A list of edges; its cursor runs over the edges present when it is taken.
 */
public class NodeList extends CellList
{
    public NodeList()
    {
    }

    public NodeList(EdgeCursor edges)
    {
        for (; edges.valid(); edges.next()) {
            add(edges.edge());
        }
    }

    public void append(Object edge)
    {
        add(edge);
    }

    public EdgeCursor edges()
    {
        return new EdgeCursor(toArray());
    }

    public EdgeCursor cursor()
    {
        return edges();
    }
}
