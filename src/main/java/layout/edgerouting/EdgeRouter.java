/*
 * Turns edges that span several layers into chains of dummy nodes and sequence edges, and later
 * folds each chain back into one edge with bend points. splitEdge builds a chain, and route
 * applies it to each edge that skips a layer. selectSide picks the dummies' lane group from an
 * edge marker, a per-edge graph data flag or bucket fill. After layout, routeSequences reinserts
 * each original edge, copies the chain's points onto it and deletes every node of kind 1.
 * routeThrough merges the two edges around a single node.
 */
package layout.edgerouting;

import diagram.base.CellList;
import diagram.base.Edge;
import diagram.base.GraphData;
import diagram.base.Node;
import diagram.base.NodeCursor;
import diagram.base.NodeIntMap;
import diagram.base.NodeList;
import diagram.geom.PointD;
import diagram.layout.EdgeLayout;
import diagram.layout.Graph;
import diagram.layout.grid.GridRow;
import diagram.layout.hierarchic.SequenceEdges;

final class EdgeRouter
{
    /**
     * Key of the graph data whose boolean per edge puts its dummies in the source lane.
     */
    static final String ASSIGN_DUMMIES_KEY = "com.yworks.yfiles.bpmn.layout.BpmnLayouter.ASSIGN_DUMMIES_TO_SOURCE_LANE";

    /**
     * The loop runs over an array taken before any split, so sequence edges created here are not
     * revisited. Only a target layer at least two above the source's is split; for example, layers
     * 2 and 5 give dummies in layers 3 and 4.
     */
    public void route(Graph graph, Layers layers, LayoutData data, SequenceFactory edgeFactory)
    {

        Edge[] array = graph.getEdgeArray();
        for (int i = 0; i < array.length; i++) {
            Edge e = array[i];
            NodeData vi = data.getNodeData(e.source());
            int levelSourceNode = vi.getLayer();
            NodeData vj = data.getNodeData(e.target());
            int levelTargetNode = vj.getLayer();

            if (levelTargetNode - levelSourceNode > 1) {
                splitEdge(graph, e, layers, data, edgeFactory, false);
            }
        }
    }

    /**
     * The first pass rebuilds the original edges and only the second deletes kind 1 nodes, so
     * every chain walk can still step through all its dummies.
     */
    public void routeSequences(Graph graph, LayoutData data, EdgeFilter filter)
    {

        byte kind = 0;

        // reduce sequence edges
        for (NodeCursor nc = graph.nodes(); nc.ok(); ) {
            Node node = nc.node();
            NodeData vi = data.getNodeData(node);
            kind = vi.getKind();

            // node is a sequence node whose edge is not in the graph
            if (kind == 1 && !graph.contains(vi.getEdge())) {
                // walk back to the first sequence node of the chain
                Node m = node.firstInEdge().source();
                // Each step follows the first in-edge, and the walk stops at the first predecessor
                // that is not of kind 1, which leaves node at the chain's first dummy.
                while (data.getNodeData(m).getKind() == 1) {
                    node = m;
                    m = node.firstInEdge().source();
                }

                Edge single = vi.getEdge();
                // Once the edge is reinserted, later nodes that refer to the same edge fail the
                // contains test, so each chain is rebuilt only once.
                graph.reInsertEdge(single);

                Edge e2 = null;
                // A partner edge receives extra points only when the filter is active and accepts
                // it; otherwise e2 stays null and addBend skips that step.
                if (filter.isActive()) {
                    final Edge second = SequenceEdges
                            .partnerOf(single, data);
                    if (filter.accepts(second)) {
                        e2 = second;
                    }
                }

                // compute list of bends
                final Edge firstEdge = node.firstInEdge();
                final CellList list = new CellList();
                // Every chain edge adds its points while the walk follows each dummy's first
                // out-edge; the edge into a node not of kind 1 is added last.
                for (Edge e = firstEdge;; ) {
                    if (data.getNodeData(e.target()).getKind() == 1) {
                        addBend(graph, e2, e, list, filter);
                        e = e.target().firstOutEdge(); // adopt next outgoing edge
                        continue;
                    }
                    addBend(graph, e2, e, list, filter);
                    break;
                }
                graph.setPoints(single, list);
            }
            nc.next();
        }
        // remove sequence nodes
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            kind = data.getNodeData(nc.node()).getKind();
            if (kind == 1) {
                graph.removeNode(nc.node());
            }
        }
    }

    /**
     * Appends the edge's absolute source point, its bends and, unless it equals the source point,
     * its absolute target point. If there is a partner edge, lane sizes exist and the target's
     * lane value is positive, two partner points centred on the target port are also added. For
     * example, a value of 130 gives mesh 100 and points at y - 50 and y + 50.
     */
    private void addBend(Graph graph, Edge e2, Edge outEdge, CellList list, EdgeFilter filter)
    {
        final PointD lastBendAtSource = graph.getSourcePointAbs(outEdge);
        final NodeIntMap swimLanes = filter
                .getLaneSizes();
        list.add(lastBendAtSource);
        list.appendAll(graph.getPointList(outEdge));
        final PointD targetPort = graph.getTargetPointAbs(outEdge);
        if (!targetPort.equals(lastBendAtSource)) {
            if (e2 != null && swimLanes != null) {
                final double value = swimLanes.getDouble(outEdge.target());
                if (value > 0) {
                    final double mesh = value - 30;
                    filter.addPoint(e2, new PointD( //
                            targetPort.x, targetPort.y - 0.5d
                                    * mesh));
                    filter.addPoint(e2, new PointD( //
                            targetPort.x, targetPort.y + 0.5d
                                    * mesh));
                }
            }
            list.add(targetPort);
        }
    }

    /**
     * Merges the first in-edge and first out-edge of node into the in-edge. The in-edge gains the
     * entry point, the exit point if it differs, all of out's bends, and then out's target point
     * and target node. Out's layout is read before out and node are deleted, so this order must
     * stay.
     */
    public void routeThrough(Graph graph, Layers layers, Node node, LayoutData data, SequenceFactory edgeFactory)
    {

        final Edge in = node.firstInEdge();
        final Edge out = node.firstOutEdge();
        final EdgeLayout inPath = graph.getEdgeLayout(in);
        final EdgeLayout outPath = graph.getEdgeLayout(out);
        final PointD inPt = graph.getTargetPointAbs(in);
        inPath.addPoint(inPt.x, inPt.y);
        final PointD outPt = graph.getSourcePointAbs(out);
        if (outPt.x != inPt.x || outPt.y != inPt.y) {
            inPath.addPoint(outPt.x, outPt.y);
        }
        for (int i = 0; i < outPath.pointCount(); ++i) {
            final PointD bp = outPath.getPoint(i);
            inPath.addPoint(bp.x, bp.y);
        }
        inPath.setTargetPoint(outPath.getTargetPoint());
        graph.changeEdge(in, in.source(), out.target());
        graph.deleteEdge(out);
        graph.removeNode(node);
    }

    /**
     * Returns a group only when both ends have buckets and at least one bucket is strictly over
     * capacity. The end whose bucket has the larger capacity wins, with ties going to the source;
     * for example, capacities 3 and 5 pick the target's group.
     */
    private static LaneGroup chooseSide(Edge e, Layers layers,
            LayoutData data)
    {
        NodeData src = data.getNodeData(e.source());
        NodeData tar = data.getNodeData(e.target());
        LaneBucket sl = findBucket(src, layers);
        LaneBucket tl = findBucket(tar, layers);
        if (sl == null || tl == null)
            return null;
        else if (isOverfull(sl) || isOverfull(tl)) {
            return (sl.capacity() < tl.capacity()) ? tar.getGroup()
                    : src.getGroup();
        } else
            return null;
    }

    private static boolean isOverfull(LaneBucket b)
    {
        return b.size() > b.capacity();
    }

    /**
     * Returns null at the first missing link: the node data, its lane group or the grid row of its
     * layer.
     */
    private static LaneBucket findBucket(NodeData vi, Layers layers)
    {
        if (vi == null) {
            return null;
        } else {

            LaneGroup side = vi.getGroup();
            if (side == null)
                return null;
            else {
                GridRow row = layers.getLayer(vi.getLayer())
                        .getGridRow();
                if (row == null)
                    return null;
                return side.getBucket(row);
            }
        }
    }

    /**
     * This method splits an edge into several subedges according to its rank
     * difference.
     */
    public NodeList splitEdge(Graph graph, Edge e, Layers layers,
            LayoutData data, SequenceFactory edgeFactory, boolean edgeList)
    {

        // get the data of source and target node
        NodeData source = data.getNodeData(e.source());
        NodeData target = data.getNodeData(e.target());

        // if e spans at most one layer then there is nothing to do
        if (source.getLayer() + 1 >= target.getLayer()) {
            // A span of at most one layer, or a target that is not above the source, creates
            // nothing and leaves the edge in place.
            return null;
        }
        NodeList nl = null;
        // The list is filled only on request, so callers passing false get null even after a
        // split; with true it holds the created sequence edges in creation order.
        if (edgeList) {
            nl = new NodeList();
        }

        // startNode is the source of e
        Node startNode = e.source();
        // lane group of the dummy nodes of e
        final LaneGroup side = selectSide(e, graph, data, layers);
        // construct a dummy sequence with one dummy node per layer between
        // source and target; the flags mark the first and the last
        // sequence edge
        for (int i = source.getLayer() + 1; i < target.getLayer(); ++i) {
            // insert dummy node d_i
            Node d = edgeFactory.createDummyNode(layers.getLayer(i), e,
                    side);

            // insert dummy sequence edge (d_i-1,d_i)
            Edge sE = edgeFactory.createSequenceEdge(startNode, d, e,
                    startNode == e.source(), false);

            if (nl != null) {
                nl.append(sE);
            }
            startNode = d;
        }
        // insert the last dummy sequence edge to the target
        Edge fE = edgeFactory.createSequenceEdge(startNode,
                e.target(), e, false, true);
        if (nl != null) {
            nl.append(fE);
        }
        // remove the split edge
        if (graph.contains(e)) {
            graph.removeEdge(e);
        }
        return nl;
    }

    /**
     * Chooses the lane group for the dummy nodes of a long edge.
     */
    static LaneGroup selectSide(Edge e, Graph graph,
            LayoutData data, Layers layers)
    {
        if (e == null) {
            return null;
        }
        final GraphData fixedOption = graph
                .getData(ASSIGN_DUMMIES_KEY);

        // A marked original edge takes the group of an edge holder at either end. When lookupSide
        // yields null, the flag or bucket fill decides as it does for unmarked edges.
        final EdgeMarker marker = EdgeMarker.of(graph);
        final Edge original = data.getEdgeData(e).getOriginalEdge();
        if (marker != null && marker.isMarked(original)) {
            final LaneGroup fixedSide = lookupSide(e, data);
            if (fixedSide != null) {
                return fixedSide;
            }
        }
        if (fixedOption != null) {
            final EdgeData ei = data.getEdgeData(e);
            final NodeData src = data.getNodeData(e.source());
            final NodeData tar = data.getNodeData(e.target());
            // A reversed edge swaps the choice: with the flag set it takes the target's group, and
            // without it the source's.
            final boolean toSource = fixedOption.getBool(e);
            if (toSource) {
                return ei.isReversed() ? tar.getGroup() : src.getGroup();
            } else {
                return ei.isReversed() ? src.getGroup() : tar.getGroup();
            }
        } else {
            return chooseSide(e, layers, data);
        }
    }

    /**
     * Prefers the source when both ends are edge holders. Returns null when neither end is one, or
     * when the chosen end has no group, without trying the other end.
     */
    private static LaneGroup lookupSide(Edge e,
            LayoutData data)
    {
        final Node sNode = e.source();
        final Node tNode = e.target();
        final NodeData source = data.getNodeData(sNode);
        final NodeData target = data.getNodeData(tNode);
        // kind 17 denotes an edge holder node
        if (source.getKind() == 17
                || target.getKind() == 17) {
            LaneGroup side;
            if (source.getKind() == 17) {
                side = source.getGroup();
            } else {
                side = target.getGroup();
            }
            if (side != null) {
                return side;
            }
        }
        return null;
    }
}
