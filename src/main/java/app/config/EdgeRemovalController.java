package app.config;

import app.graph.Edge;
import app.graph.Graph;

/**
 * Watches an edge of a graph until the edge is removed.
 */
public class EdgeRemovalController {
    private final Graph graph;
    private final EdgeRemovedListener listener;
    private Edge edge;

    public EdgeRemovalController(Graph graph, Edge edge) {
        this.graph = graph;
        this.edge = edge;
        listener = new EdgeRemovedListener(this, edge);
        graph.addGraphListener(listener);
    }

    /**
     * The watched edge, or null once it was removed.
     */
    public Edge getEdge() {
        return edge;
    }

    /**
     * The watched edge is gone: stops listening and lets go of the edge.
     */
    static void onEdgeRemoved(EdgeRemovalController c) {
        c.graph.removeGraphListener(c.listener);
        c.edge = null;
    }
}
