package app.tree;

import app.geom.PointD;
import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeMap;
import java.util.HashMap;
import java.util.Map;

/**
 * A graph to lay out: each node has a box, each edge port points relative to the centres of its
 * end nodes, and data providers are registered under keys.
 */
public class Graph extends app.graph.Graph {
    private final Map layouts = new HashMap();
    private final Map providers = new HashMap();
    private final Map sourcePoints = new HashMap();
    private final Map targetPoints = new HashMap();

    public NodeBounds getNodeLayout(Node node) {
        return (NodeBounds) layouts.computeIfAbsent(node, n -> new NodeBounds());
    }

    /**
     * Returns the provider registered under the key, or null.
     */
    public NodeMap getDataProvider(Object key) {
        return (NodeMap) providers.get(key);
    }

    public void addDataProvider(Object key, NodeMap provider) {
        providers.put(key, provider);
    }

    public PointD getSourcePointRel(Edge edge) {
        return (PointD) sourcePoints.get(edge);
    }

    public void setSourcePointRel(Edge edge, PointD point) {
        sourcePoints.put(edge, point);
    }

    public PointD getTargetPointRel(Edge edge) {
        return (PointD) targetPoints.get(edge);
    }

    public void setTargetPointRel(Edge edge, PointD point) {
        targetPoints.put(edge, point);
    }
}
