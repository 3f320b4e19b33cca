package app.config;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import org.junit.jupiter.api.Test;

/**
 * Checks that an EdgeRemovalController watching e ignores the removal of another edge and drops e
 * once e is removed along with its source node.
 */
class EdgeRemovalControllerTest {
    @Test
    void onlyTheWatchedEdgeEndsTheWatch() {
        Graph g = new Graph();
        Node a = g.createNode(), b = g.createNode();
        Edge e = g.createEdge(a, b), other = g.createEdge(b, a);
        EdgeRemovalController c = new EdgeRemovalController(g, e);
        g.removeEdge(other);
        assertSame(e, c.getEdge());
        g.removeNode(a);
        assertNull(c.getEdge());
    }
}
