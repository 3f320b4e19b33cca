package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of edges.
 */
public class NodeList {
    private final List edges = new ArrayList();

    public NodeList() {
    }

    /**
     * Copies the edges the cursor has left.
     */
    public NodeList(EdgeCursor ec) {
        for (; ec.ok(); ec.next()) {
            edges.add(ec.edge());
        }
    }

    public boolean add(Edge e) {
        return edges.add(e);
    }

    public Edge[] toEdgeArray() {
        return (Edge[]) edges.toArray(new Edge[edges.size()]);
    }

    public EdgeCursor edges() {
        return new EdgeCursor(edges);
    }
}
