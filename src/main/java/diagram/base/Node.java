package diagram.base;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A node of a GraphView with its ordered in-edges and out-edges.
 */
public class Node
{
    private final GraphView graph;
    int index;
    final List<Edge> in = new ArrayList<>();
    final List<Edge> out = new ArrayList<>();

    Node(GraphView graph, int index)
    {
        this.graph = graph;
        this.index = index;
    }

    /**
     * Position among the graph's nodes, below nodeCount; -1 once removed.
     */
    public int index()
    {
        return index;
    }

    public GraphView getGraph()
    {
        return graph;
    }

    public Edge firstInEdge()
    {
        return in.isEmpty() ? null : in.get(0);
    }

    public Edge firstOutEdge()
    {
        return out.isEmpty() ? null : out.get(0);
    }

    /**
     * In-edges first, then out-edges.
     */
    public EdgeCursor incidentEdges()
    {
        List<Edge> all = new ArrayList<>(in);
        all.addAll(out);
        return new EdgeCursor(all.toArray());
    }

    /**
     * Puts the in-edges in the given order at once.
     */
    public void addBeforeListener(Comparator<? super Edge> order)
    {
        in.sort(order);
    }

    /**
     * Puts the out-edges in the given order at once.
     */
    public void addAfterListener(Comparator<? super Edge> order)
    {
        out.sort(order);
    }
}
