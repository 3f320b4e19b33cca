package app.config;

import java.util.HashMap;
import java.util.Map;

import app.config.grouping.GroupingManager;
import app.graph.Edge;
import app.graph.GraphEvent;
import app.graph.Node;

/**
 * A graph that keeps one {@link NodeView} per node, one {@link NodeDataKeys} per edge, and one
 * {@link GroupingManager}.
 */
public class DataGraph extends app.graph.Graph {
    private final Map nodeViews = new HashMap();
    private final Map edgeData = new HashMap();
    private final GroupingManager groupingManager = new GroupingManager(this);

    public NodeView getNodeView(Node n) {
        return (NodeView) nodeViews.get(n);
    }

    public void setNodeView(Node n, NodeView view) {
        nodeViews.put(n, view);
    }

    public NodeDataKeys getEdgeData(Edge e) {
        return (NodeDataKeys) edgeData.get(e);
    }

    /**
     * Installs the data object for the edge; replacing one is told to the listeners.
     */
    public void setEdgeData(Edge e, NodeDataKeys data) {
        data.edge = e;
        Object old = edgeData.put(e, data);
        if (old != null) {
            fireGraphEvent(GraphEvent.EDGE_DATA_REPLACED, old);
        }
    }

    /**
     * Reverses the edge and the order of its bends, so that its path keeps its shape.
     */
    public void reverseEdge(Edge e) {
        NodeDataKeys data = getEdgeData(e);
        if (data != null) {
            data.bends.reverse();
        }
        super.reverseEdge(e);
    }

    public GroupingManager getGroupingManager() {
        return groupingManager;
    }

    /**
     * Public, so that the grouping manager can tell this graph's listeners of its changes.
     */
    public void fireGraphEvent(int type, Object data) {
        super.fireGraphEvent(type, data);
    }
}
