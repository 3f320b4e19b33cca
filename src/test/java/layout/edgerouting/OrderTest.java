/*
 * Checks three orderings used in edge routing: PortOrdering over a node's out-edges, the top-level
 * lookup and lane comparator from GroupingSupport, and Segment.ORDER.
 */
package layout.edgerouting;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Comparator;
import java.util.List;

import diagram.base.Edge;
import diagram.base.Node;
import diagram.base.NodeCursor;
import diagram.base.NodeIntMap;
import diagram.geom.PointD;
import diagram.layout.Graph;
import diagram.layout.PortConstraint;
import org.junit.jupiter.api.Test;

class OrderTest
{
    @Test
    void portOrderingByOffsetOrTargetPoint()
    {
        Graph g = new Graph();
        LayoutData data = new LayoutData();
        Layers layers = new Layers(data);
        Node s = g.createNode(), x = g.createNode(), y = g.createNode();
        layers.addLayer((byte) 0, 0).add(s);
        layers.addLayer((byte) 0, 1).add(x);
        layers.getLayer(1).add(y);
        g.setCenter(x, 100, 0);
        Edge e1 = g.createEdge(s, x), e2 = g.createEdge(s, y), e3 = g.createEdge(s, x), e4 = g.createEdge(s, y);
        g.getEdgeLayout(e1).setTargetPoint(new PointD(500, 0));
        g.getEdgeLayout(e2).setTargetPoint(new PointD(-6000, 0));
        g.getEdgeLayout(e3).setTargetPoint(new PointD(0, 1000));
        g.getEdgeLayout(e4).setTargetPoint(new PointD(-5000, 2000));
        data.getEdgeData(e2).withPortConstraint(false, new PortConstraint(4, false));
        data.getEdgeData(e3).withPortConstraint(false, new PortConstraint(8, false));
        data.getEdgeData(e4).withPortConstraint(false, new PortConstraint(4, true));
        PortOrdering po = new PortOrdering(g, layers, data);
        Edge[] a = {e1, e2, e3, e4};
        po.sort(a, true); // keys 0.05, 1.3, -0.4, 0.5
        // The array is sorted ascending by the keys in the comment: e3 (-0.4), e1, e4, e2 (1.3).
        assertArrayEquals(new Edge[] {e3, e1, e4, e2}, a);
        po.sort(a, false); // target x 600, -6000, 100, -5000
        // Sorting with false orders by absolute target x, which is x's centre of 100 plus the
        // offset for e1 and e3, and y's centre of 0 plus the offset for e2 and e4.
        assertArrayEquals(new Edge[] {e2, e4, e3, e1}, a);
    }

    @Test
    void swimLanesAndTopLevelAncestors()
    {
        Graph g = new Graph();
        Node top = g.createNode(), grp = g.createNode(), c = g.createNode(), n = g.createNode();
        NodeIntMap parents = new NodeIntMap();
        parents.set(grp, top);
        parents.set(c, grp);
        GroupingSupport gs = new GroupingSupport(parents);
        // topLevel follows parents up to an ancestor that has none: c goes via grp to top, n maps
        // to itself, and grp maps to top.
        assertEquals(List.of(top, n, top), gs.topLevel(new NodeCursor(new Object[] {c, n, grp})));

        // c on lane 2, n on lane 4; groups on lanes 1-2, 2-3, 1-4
        Comparator o = gs.laneOrder(new int[] {0, 0, 2, 4}, new int[] {1, 2, 1}, new int[] {2, 3, 4});
        SpanningGroup g12 = new SpanningGroup(0), g23 = new SpanningGroup(1), g14 = new SpanningGroup(2);
        // A node at a group's last lane sorts after the group, and a node at its first lane sorts
        // before it. Items lying strictly inside g14's range 1-4 compare equal to g14.
        assertEquals(-1, o.compare(c, n));
        assertEquals(-1, o.compare(g12, n));
        assertEquals(1, o.compare(n, g12));
        assertEquals(-1, o.compare(g12, g23));
        assertEquals(0, o.compare(g14, g23));
        assertEquals(-1, o.compare(c, g23));
        assertEquals(1, o.compare(g23, c));
        assertEquals(1, o.compare(c, g12));
        assertEquals(0, o.compare(c, g14));
    }

    static Segment seg(int orientation, double start, double end)
    {
        return new Segment(orientation, start, end);
    }

    @Test
    void segmentOrderPerOrientation()
    {
        Comparator o = Segment.ORDER;
        // Orientation is compared first. Within orientation 1, segments sort by start and then by
        // end, and within orientation 2 the larger start comes first. Orientations 0 and 3 order
        // nested and disjoint segments their own way, and identical segments compare 0 in every
        // orientation.
        assertEquals(-1, o.compare(seg(0, 5, 6), seg(1, 1, 2)));
        assertEquals(-1, o.compare(seg(0, 2, 3), seg(0, 1, 4)));
        assertEquals(1, o.compare(seg(0, 1, 4), seg(0, 2, 3)));
        assertEquals(-1, o.compare(seg(0, 1, 2), seg(0, 3, 4)));
        assertEquals(-1, o.compare(seg(1, 1, 2), seg(1, 2, 3)));
        assertEquals(-1, o.compare(seg(1, 1, 2), seg(1, 1, 3)));
        assertEquals(1, o.compare(seg(1, 1, 4), seg(1, 2, 3)));
        assertEquals(-1, o.compare(seg(2, 2, 3), seg(2, 1, 2)));
        assertEquals(-1, o.compare(seg(2, 2, 4), seg(2, 1, 4)));
        assertEquals(-1, o.compare(seg(3, 1, 4), seg(3, 2, 3)));
        assertEquals(1, o.compare(seg(3, 1, 2), seg(3, 3, 4)));
        assertEquals(-1, o.compare(seg(3, 1, 3), seg(3, 2, 4)));
        for (int k = 0; k < 4; k++) assertEquals(0, o.compare(seg(k, 1, 2), seg(k, 1, 2)));
    }
}
