/*
 * Tests per-edge data from LayoutData, together with the EdgeHolder, RouteBuckets and Cost
 * helpers.
 */
package layout.edgerouting;

import static org.junit.jupiter.api.Assertions.*;

import diagram.base.Edge;
import diagram.base.ListCell;
import diagram.base.Node;
import diagram.layout.Graph;
import diagram.layout.PortConstraint;
import org.junit.jupiter.api.Test;

class EdgeDataTest
{
    final Graph g = new Graph();
    final LayoutData data = new LayoutData();

    @Test
    void preferredEdgeByStrongPortOrMajority()
    {
        Layers ls = new Layers(data);
        Node v = g.createNode(), a = g.createNode(), b = g.createNode(), c = g.createNode();
        ls.addLayer((byte) 0, 0).add(a);
        ls.addLayer((byte) 0, 1).add(v);
        ls.addLayer((byte) 0, 2).add(b);
        ls.getLayer(2).add(c);
        Edge av = g.createEdge(a, v), vb = g.createEdge(v, b), vc = g.createEdge(v, c);
        data.getEdgeData(av).withPortConstraint(false, new PortConstraint(1, true));
        // Only av has a constraint, at its target end on v, and v prefers vc. Once vb carries a
        // source constraint, v prefers vb instead.
        assertSame(vc, data.preferredEdge(v));
        data.getEdgeData(vb).withPortConstraint(true, new PortConstraint(1, false));
        assertSame(vb, data.preferredEdge(v));
    }

    @Test
    void fixedFlagWrapsEdgeData()
    {
        Edge e = g.createEdge(g.createNode(), g.createNode());
        EdgeData plain = data.getEdgeData(e);
        // After setFixed, getEdgeData returns a different object that reports fixed. That object
        // passes setMarked and withPortConstraint through to the plain data, and
        // withPortConstraint returns the plain object itself.
        data.setFixed(e, true);
        MutableEdgeData d = data.getEdgeData(e);
        assertTrue(d.isFixed() && !plain.isFixed());
        d.setMarked(true);
        PortConstraint pc = new PortConstraint(4, false);
        assertSame(plain, d.withPortConstraint(true, pc));
        assertTrue(plain.isMarked());
        assertSame(pc, d.getSourcePortConstraint());
    }

    @Test
    void edgeHolderBucketsAndCost()
    {
        Node a = g.createNode();
        Edge e = g.createEdge(a, a), f = g.createEdge(a, a);
        EdgeHolder h = new EdgeHolder(e, null);
        ListCell ce = h.addEdge(e);
        h.addEdge(f);
        // addEdge returns the list cell that removeEdge takes. Once the last edge is removed,
        // getEdges returns null rather than an empty list.
        h.removeEdge(ce);
        assertEquals(1, h.edgeCount());
        assertSame(f, h.getFirstEdge().value());
        h.removeEdge(h.getFirstEdge());
        assertNull(h.getEdges());

        RouteBuckets rb = new RouteBuckets();
        assertNull(rb.getPrimary());
        rb.addToBucket("p", true);
        rb.addToBucket("s", false);
        assertTrue(rb.inPrimary("p") && !rb.inPrimary("s") && rb.inSecondary("s"));

        // Costs compare by the first value and then by the second, so (1, 9) beats (2, 0). Equal
        // costs are not less, and a default Cost ranks above (5, 5).
        assertTrue(new Cost(1, 9).isLessThan(new Cost(2, 0)));
        assertTrue(new Cost(1, 0).isLessThan(new Cost(1, 1)));
        assertFalse(new Cost(1, 1).isLessThan(new Cost(1, 1)));
        assertTrue(new Cost(5, 5).isLessThan(new Cost()));
        assertTrue(new Cost(0, 1).isPositive() && !new Cost(0, 0).isPositive());
    }
}
