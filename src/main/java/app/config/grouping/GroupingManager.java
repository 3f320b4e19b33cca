package app.config.grouping;

import java.util.HashMap;
import java.util.Map;

import app.config.DataGraph;
import app.graph.Edge;
import app.graph.GraphEvent;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeSequence;

/**
 * Keeps the parent of each node of a graph, and detaches edges from the graph and attaches them
 * again. Each change is told to the graph's listeners. A graph's manager is
 * {@link DataGraph#getGroupingManager()}.
 */
public class GroupingManager {
    private final DataGraph graph;
    private final Map parents = new HashMap();

    public GroupingManager(DataGraph graph) {
        this.graph = graph;
    }

    /**
     * The source of the edge; a detached edge keeps the one it had.
     */
    public Node getSourceEnd(Edge e) {
        return e.source();
    }

    /**
     * The target of the edge; a detached edge keeps the one it had.
     */
    public Node getTargetEnd(Edge e) {
        return e.target();
    }

    /**
     * Takes the edge out of the graph; it keeps its ends.
     */
    public void detach(Edge e) {
        graph.removeEdge(e);
        graph.fireGraphEvent(GraphEvent.EDGE_DETACHED, e);
    }

    /**
     * Puts a detached edge back into the graph between the given ends.
     */
    public void attach(Edge e, Node source, Node target) {
        graph.reInsertEdge(e);
        graph.changeEdge(e, source, target);
        graph.fireGraphEvent(GraphEvent.EDGE_ATTACHED, e);
    }

    /**
     * The parent of the node, or null for a node at the top.
     */
    public Node getParent(Node n) {
        return (Node) parents.get(n);
    }

    /**
     * Gives each node of the sequence the parent; null puts them at the top.
     */
    public void setParent(NodeSequence nodes, Node parent) {
        graph.fireGraphEvent(GraphEvent.PARENT_CHANGING, nodes);
        for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
            parents.put(nc.node(), parent);
        }
    }
}
