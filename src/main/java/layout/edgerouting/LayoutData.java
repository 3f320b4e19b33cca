/*
 * Keeps per-node and per-edge layout data for a layered graph in two hash maps, and creates a
 * default entry the first time a node or edge is looked up. getNodeData fills in a kind 0 NodeData
 * with no split edge or lane group, and getEdgeData fills in an EdgeEntry for the edge. setFixed
 * swaps an edge's entry for a DelegateWrapper built from the current data and the flag, so any
 * later lookup of that edge returns the wrapper. preferredEdge feeds every edge incident to a node
 * to a RouteSelector and returns that selector's choice.
 */
package layout.edgerouting;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import diagram.base.Edge;
import diagram.base.EdgeCursor;
import diagram.base.Node;
import diagram.layout.PortConstraint;

/**
 * Node data and edge data of a layered graph, created on first request.
 */
public class LayoutData
{
    private final Map<Node, NodeData> nodes = new HashMap<>();
    /**
     * Package-visible so SequenceFactory can store a ready-made EdgeEntry for each sequence edge
     * without going through getEdgeData.
     */
    final Map<Edge, MutableEdgeData> edges = new HashMap<>();

    public NodeData getNodeData(Node v)
    {
        // A node not seen before gets kind 0 with no split edge and no lane group. Its layer field
        // is null, so its getLayer gives -1 until a layer is set.
        return nodes.computeIfAbsent(v, k -> new NodeData((byte) 0, null, null));
    }

    void setNodeData(Node v, NodeData data)
    {
        nodes.put(v, data);
    }

    public MutableEdgeData getEdgeData(Edge e)
    {
        // The edge itself becomes the entry's original edge. The defaults are weight 1, minimum
        // length 1, priority 0 and directed, with reversed and marked off and every port,
        // candidate, group and key field null.
        return edges.computeIfAbsent(e, EdgeEntry::new);
    }

    /**
     * Marks the edge fixed or not fixed, keeping the rest of its data.
     */
    void setFixed(Edge e, boolean fixed)
    {
        // getEdgeData runs first, so an edge that was never requested still gets an entry to wrap.
        // The wrapper replaces the map value, so the entry returned by earlier lookups is no
        // longer what getEdgeData returns.
        edges.put(e, new DelegateWrapper(getEdgeData(e), fixed));
    }

    /**
     * The edge of v chosen by RouteSelector among all edges of v.
     */
    Edge preferredEdge(Node v)
    {
        RouteSelector selector = new RouteSelector(v, this);
        // Every incident edge is offered in cursor order. Which edge wins, and what a node with no
        // edges gets, is decided by RouteSelector.
        for (EdgeCursor ec = v.incidentEdges(); ec.valid(); ec.next()) {
            selector.offer(ec.edge());
        }
        return selector.getBest();
    }

    /**
     * Plain edge data; it is never fixed (see setFixed).
     */
    static final class EdgeEntry implements MutableEdgeData
    {
        /**
         * The edge this data stands for. For sequence edges made by SequenceFactory, this is the
         * split edge's original edge and not the sequence edge itself.
         */
        final Edge original;
        double weight = 1;
        int priority;
        double minLength = 1;
        byte type;
        Node node;
        PortConstraint sourcePort, targetPort;
        Collection sourceCandidates, targetCandidates;
        Object sourceGroup, targetGroup, sourceKey, targetKey, groupKey;
        boolean reversed, marked, directed = true;
        RouteInfo routeInfo;

        EdgeEntry(Edge original)
        {
            this.original = original;
        }

        public double getWeight()
        {
            return weight;
        }

        public int getPriority()
        {
            return priority;
        }

        public double getMinLength()
        {
            return minLength;
        }

        public byte getType()
        {
            return type;
        }

        public Node getNode()
        {
            return node;
        }

        public Edge getOriginalEdge()
        {
            return original;
        }

        public PortConstraint getSourcePortConstraint()
        {
            return sourcePort;
        }

        public Collection getSourceCandidates()
        {
            return sourceCandidates;
        }

        public PortConstraint getTargetPortConstraint()
        {
            return targetPort;
        }

        public Collection getTargetCandidates()
        {
            return targetCandidates;
        }

        public Object getSourceGroup()
        {
            return sourceGroup;
        }

        public Object getTargetGroup()
        {
            return targetGroup;
        }

        public Object getSourceKey()
        {
            return sourceKey;
        }

        public Object getTargetKey()
        {
            return targetKey;
        }

        public Object getGroupKey()
        {
            return groupKey;
        }

        public boolean isReversed()
        {
            return reversed;
        }

        /**
         * Always false here, because a fixed edge is held as the wrapper that setFixed puts in
         * place of its entry.
         */
        public boolean isFixed()
        {
            return false;
        }

        public RouteInfo getRouteInfo()
        {
            return routeInfo;
        }

        public void setMarked(boolean value)
        {
            marked = value;
        }

        public boolean isMarked()
        {
            return marked;
        }

        public void setDirected(boolean value)
        {
            directed = value;
        }

        /**
         * Changes this entry in place and returns it, so the caller's data and the returned data
         * are the same object.
         */
        public EdgeData withPortConstraint(boolean source, PortConstraint constraint)
        {
            if (source) {
                sourcePort = constraint;
            } else {
                targetPort = constraint;
            }
            return this;
        }
    }
}
