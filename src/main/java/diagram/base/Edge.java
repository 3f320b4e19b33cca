package diagram.base;

import java.util.List;

/**
 * A directed edge of a GraphView.
 */
public class Edge
{
    Node source;
    Node target;
    int index = -1;

    Edge(Node source, Node target)
    {
        this.source = source;
        this.target = target;
    }

    public Node source()
    {
        return source;
    }

    public Node target()
    {
        return target;
    }

    public Node opposite(Node v)
    {
        return v == source ? target : source;
    }

    /**
     * The next edge in the target's in-edges, or null.
     */
    public Edge nextInEdge()
    {
        return after(target.in);
    }

    /**
     * The next edge in the source's out-edges, or null.
     */
    public Edge nextOutEdge()
    {
        return after(source.out);
    }

    private Edge after(List<Edge> list)
    {
        int i = list.indexOf(this) + 1;
        return i > 0 && i < list.size() ? list.get(i) : null;
    }

    /**
     * Position among the graph's edges, below edgeCount; -1 while removed.
     */
    public int index()
    {
        return index;
    }
}
