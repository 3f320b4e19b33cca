/*
 * Tests EdgeRouter on layered graphs built from LayoutData and Layers. route splits edges that
 * span layers into chains of dummy nodes, and routeSequences folds those chains back into bend
 * points. routeThrough merges a node's in-edge and out-edge, and selectSide picks a LaneGroup for
 * an edge.
 */
package layout.edgerouting;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import diagram.base.CellList;
import diagram.base.Edge;
import diagram.base.ListCell;
import diagram.base.Node;
import diagram.base.NodeIntMap;
import diagram.geom.PointD;
import diagram.layout.Graph;
import diagram.layout.grid.GridRow;
import org.junit.jupiter.api.Test;

class EdgeRouterTest
{
    final Graph g = new Graph();
    final LayoutData data = new LayoutData();
    final Layers layers = new Layers(data);
    final EdgeRouter router = new EdgeRouter();

    Node node(int layer, double x, LaneGroup group)
    {
        while (layers.size() <= layer) layers.addLayer((byte) 0, layers.size());
        Node v = g.createNode();
        // Each node gets kind-0 NodeData in the given group and a centre at y = 100 × layer, so
        // the layers sit 100 apart.
        data.setNodeData(v, new NodeData((byte) 0, null, group));
        layers.getLayer(layer).add(v);
        g.setCenter(v, x, 100 * layer);
        return v;
    }

    static PointD p(double x, double y)
    {
        return new PointD(x, y);
    }

    static List<Object> items(CellList l)
    {
        List<Object> r = new ArrayList<>();
        for (ListCell c = l.firstCell(); c != null; c = c.next()) r.add(c.value());
        return r;
    }

    @Test
    void splitsLongEdgeAndFoldsItBackWithBends()
    {
        Node a = node(0, 0, null), b = node(3, 30, null), c = node(1, 0, null);
        Edge ab = g.createEdge(a, b), ac = g.createEdge(a, c);
        g.getEdgeLayout(ab).setTargetPoint(p(5, 0));
        router.route(g, layers, data, new SequenceFactory(g, data));
        assertFalse(g.contains(ab));
        // ab spans three layers, so two dummies replace it, giving 5 nodes and 4 edges once a→c is
        // counted.
        assertEquals(List.of(3, 4), List.of(g.edgeCount() - 1, g.nodeCount() - 1));
        Node d1 = (Node) layers.getLayer(1).getNodes().firstCell().next().value();
        Node d2 = (Node) layers.getLayer(2).getNodes().firstCell().value();
        assertEquals(List.of(1, ab), List.of((int) data.getNodeData(d2).getKind(), data.getNodeData(d2).getEdge()));
        assertSame(b, d2.firstOutEdge().target());
        g.setCenter(d1, 10, 100);
        g.setCenter(d2, 20, 200);
        g.getEdgeLayout(d1.firstOutEdge()).addPoint(15, 150);
        NodeIntMap lanes = new NodeIntMap();
        lanes.setInt(d2, 70);
        EdgeFilter filter = new EdgeFilter(lanes, List.of(ab));
        router.routeSequences(g, data, filter);
        assertEquals(List.of(3, 2), List.of(g.nodeCount(), g.edgeCount()));
        assertTrue(g.contains(ab) && g.contains(ac));
        // ab's point list starts at a's centre and lists each dummy centre twice, with d1's bend
        // between them. It ends at b's centre (30, 300) shifted by the stored target point (5, 0).
        assertEquals(List.of(p(0, 0), p(10, 100), p(10, 100), p(15, 150), p(20, 200), p(20, 200), p(35, 300)),
                items(g.getPointList(ab)));
        // d2 is the only node given a lane, and it leaves the filter two points 20 above and 20
        // below its centre (20, 200).
        assertEquals(List.of(p(20, 180), p(20, 220)), items(filter.getPoints(ab)));
        assertTrue(g.getPointList(ac).isEmpty());
    }

    @Test
    void routeThroughMergesInAndOutEdge()
    {
        Node u = node(0, 0, null), m = node(1, 10, null), w = node(2, 20, null);
        Edge in = g.createEdge(u, m), out = g.createEdge(m, w);
        g.getEdgeLayout(in).setTargetPoint(p(0, -5));
        g.getEdgeLayout(out).addPoint(20, 150);
        g.getEdgeLayout(out).setTargetPoint(p(3, 0));
        router.routeThrough(g, layers, m, data, null);
        assertEquals(List.of(2, 1), List.of(g.nodeCount(), g.edgeCount()));
        assertSame(w, in.target());
        // The old target point (0, -5) becomes absolute as (10, 95), followed by m's centre and
        // then out's bend. out's target offset (3, 0) carries over to w, giving (23, 200).
        assertEquals(List.of(p(10, 95), p(10, 100), p(20, 150)), items(g.getPointList(in)));
        assertEquals(p(23, 200), g.getTargetPointAbs(in));
    }

    @Test
    void selectSideByMarkOptionOrFullerBucket()
    {
        LaneGroup top = new LaneGroup("top"), low = new LaneGroup("low");
        Node s = node(0, 0, top), t = node(3, 0, low);
        Edge e = g.createEdge(s, t);
        layers.getLayer(0).gridRow = new GridRow();
        layers.getLayer(3).gridRow = new GridRow();
        LaneBucket sb = top.getBucket(layers.getLayer(0).gridRow);
        sb.size = sb.capacity = 2;
        low.getBucket(layers.getLayer(3).gridRow).capacity = 5;
        // low's bucket has capacity 5 and size 0. No side is chosen while top's bucket is filled
        // exactly to its capacity of 2, and low is chosen once top's size of 3 exceeds it.
        assertNull(EdgeRouter.selectSide(e, g, data, layers));
        sb.size = 3;
        assertSame(low, EdgeRouter.selectSide(e, g, data, layers));

        NodeIntMap option = new NodeIntMap();
        option.setBool(e, true);
        g.setDataProvider(EdgeRouter.ASSIGN_DUMMIES_KEY, option);
        // With the option set true, the source's group top is chosen, and reversing the edge swaps
        // the choice to low. A false option on the reversed edge picks top again.
        assertSame(top, EdgeRouter.selectSide(e, g, data, layers));
        ((LayoutData.EdgeEntry) data.getEdgeData(e)).reversed = true;
        assertSame(low, EdgeRouter.selectSide(e, g, data, layers));
        option.setBool(e, false);
        assertSame(top, EdgeRouter.selectSide(e, g, data, layers));

        LaneGroup held = new LaneGroup("held");
        Node h = g.createNode();
        data.setNodeData(h, new EdgeHolder(e, held));
        Edge he = g.createEdge(h, t);
        NodeIntMap marks = new NodeIntMap();
        marks.setBool(he, true);
        g.setDataProvider(EdgeMarker.KEY, marks);
        // A marked edge leaving an EdgeHolder node takes the holder's group.
        assertSame(held, EdgeRouter.selectSide(he, g, data, layers));
    }
}
