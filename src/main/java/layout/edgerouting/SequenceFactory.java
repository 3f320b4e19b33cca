package layout.edgerouting;

import diagram.base.Edge;
import diagram.base.Node;
import diagram.layout.Graph;

/**
 * Creates the dummy nodes and sequence edges of a split edge in the graph.
 */
class SequenceFactory
{
    private final Graph graph;
    private final LayoutData data;

    SequenceFactory(Graph graph, LayoutData data)
    {
        this.graph = graph;
        this.data = data;
    }

    /**
     * A kind 1 node for orig in the given layer and lane group.
     */
    Node createDummyNode(Layer layer, Edge orig, LaneGroup group)
    {
        Node d = graph.createNode();
        data.setNodeData(d, new NodeData((byte) 1, orig, group));
        layer.add(d);
        return d;
    }

    /**
     * An edge standing for orig's original edge. The first one takes orig's source port
     * constraint, the last one its target port constraint and target point.
     */
    Edge createSequenceEdge(Node s, Node t, Edge orig, boolean first, boolean last)
    {
        Edge e = graph.createEdge(s, t);
        EdgeData o = data.getEdgeData(orig);
        LayoutData.EdgeEntry d = new LayoutData.EdgeEntry(o.getOriginalEdge());
        d.reversed = o.isReversed();
        if (first) {
            d.sourcePort = o.getSourcePortConstraint();
        }
        if (last) {
            d.targetPort = o.getTargetPortConstraint();
            graph.getEdgeLayout(e).setTargetPoint(graph.getOffset(orig));
        }
        data.edges.put(e, d);
        return e;
    }
}
