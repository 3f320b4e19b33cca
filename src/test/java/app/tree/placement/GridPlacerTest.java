/*
 * Checks LeafPlacer and SubtreePlacer on a small tree in a Graph that shares one LayoutContext.
 * Children are placed before their parent, because the parent's placement reads the rows the
 * context holds for each child. assignPosition then stores an offset and a placement kind, which
 * assertChoice reads back.
 */
package app.tree.placement;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Offset;
import app.graph.Node;
import app.graph.NodeMap;
import app.graph.NodeSequence;
import app.tree.Graph;
import java.util.Comparator;
import org.junit.jupiter.api.Test;

class GridPlacerTest {
    final Graph g = new Graph();
    final LayoutContext ctx = new LayoutContext(g, 6, 4);

    Node node(Node parent, int w, int h) {
        Node n = g.createNode();
        g.getNodeLayout(n).setSize(w, h);
        if (parent != null) {
            g.createEdge(parent, n);
        }
        return n;
    }

    void place(AbstractPlacer placer, Node n) {
        placer.place(n, ctx.getLeftRow(n), ctx.getRightRow(n), ctx.getSideRows(n), ctx);
    }

    /**
     * Joins the offset's x and y with the kind into one string, so a failure shows all three
     * values at once.
     */
    void assertChoice(Node n, int w, int h, int kind) {
        Offset o = (Offset) ctx.offsets.get(n);
        assertEquals(w + "," + h + "," + kind, (int) o.getX() + "," + (int) o.getY() + "," + ctx.placements.getInt(n));
    }

    @Test
    void leafPlacerSortsChildrenAndPlacesThemSideBySide() {
        Node p = node(node(null, 1, 1), 1, 1);
        Node a = node(p, 1, 2);
        Node b = node(p, 2, 1);
        // Sorting by height puts b (height 1) before a (height 2), and the successor order
        // asserted below reflects this.
        ctx.getComparatorMap().set(p, Comparator.comparingDouble(n -> g.getNodeLayout((Node) n).getHeight()));
        place(new LeafPlacer(), a);
        place(new LeafPlacer(), b);
        LeafPlacer placer = new LeafPlacer();
        place(placer, p);
        assertArrayEquals(new Node[] {b, a}, new NodeSequence(p.successors()).toNodeArray());
        assertEquals(Integer.MAX_VALUE, ctx.getRightRow(p).getValue(2));
        placer.assignPosition(p, new Offset(0, 4), ctx);
        assertChoice(p, 3, 3, 0);
    }

    @Test
    void subtreePlacerStacksAcceptedChildrenUnderTheBlockAndRestoresTheGraph() {
        Node p = node(null, 1, 1);
        Node b = node(p, 4, 1);
        Node a = node(p, 1, 1);
        place(new LeafPlacer(), a);
        place(new LeafPlacer(), b);
        SubtreePlacer placer = new SubtreePlacer();
        place(placer, p);
        assertEquals(Integer.MAX_VALUE, ctx.getRightRow(p).getValue(5));
        NodeMap filter = new NodeMap();
        filter.set(a, Boolean.TRUE);
        // The filter is registered only after the first placement, so only the second run on p
        // sees a as marked. The counts that follow show the graph still has its three nodes and
        // two edges afterwards.
        g.addDataProvider(HelperKeys.NODE_FILTER, filter);
        place(placer, p);
        assertArrayEquals(new Node[] {b, a}, new NodeSequence(p.successors()).toNodeArray());
        assertEquals(3, g.nodes().size());
        assertEquals(2, g.edges().size());
        placer.assignPosition(p, new Offset(5, 0), ctx);
        assertChoice(p, 4, 2, 4);
    }
}
