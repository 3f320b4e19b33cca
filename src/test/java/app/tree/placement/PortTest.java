/*
 * Exercises placers on a tree with parent p and child c, whose placers come from the NodeMap
 * registered under NODE_PLACER. GroupPlacer creates a DelegatingPlacer for a given direction, and
 * DirectionPredicate reads the same map. PortPlacement writes relative edge points at c. The
 * wrapped stub only records the descriptor map passed down to it.
 */
package app.tree.placement;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.PointD;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeSettings;
import app.graph.Node;
import app.graph.NodeMap;
import app.graph.NodeSequence;
import app.tree.Graph;
import java.util.List;
import org.junit.jupiter.api.Test;

class PortTest {
    final Graph g = new Graph();
    final NodeMap placers = new NodeMap();
    final GroupPlacer groups = new GroupPlacer(g);
    final Node p = g.createNode();
    final Node c = g.createNode();
    /**
     * Stays null until the stub's placeChildren runs.
     */
    NodeMap descriptors;
    /** The placer GroupPlacer wraps; it records the descriptor map it is handed. */
    final NodeValue wrapped = new NodeValue() {
        public void applyLayout(Node node, EdgeSettings portAllocations) {
        }

        public PlacementResult placeChildren(NodeMap out, NodeMap reverse, Graph graph, Node root, byte connector) {
            descriptors = out;
            return null;
        }

        public SubtreeLayouter createLayouter(NodeDataKeys keys, Graph graph, Node root) {
            return null;
        }
    };

    PortTest() {
        g.addDataProvider(NodeDataKeys.NODE_PLACER, placers);
        // c's size of 40 by 20 yields the half-extents 20 and 10 that appear in the expected port
        // offsets.
        g.getNodeLayout(c).setSize(40, 20);
    }

    /**
     * With no placer on p the predicate is false. With DEFAULT it becomes true only once p's y of
     * 80 lies below c's 40. UP rejects the same positions, and RIGHT accepts p at x 80, to the
     * right of c at x 0.
     */
    @Test
    void directionPredicateAcceptsANodeWhoseParentLiesAlongItsPlacersDirection() {
        g.createEdge(p, c);
        DirectionPredicate predicate = new DirectionPredicate(placers);
        assertFalse(predicate.getBool(c));
        placers.set(p, groups.createPlacer(null, Direction.DEFAULT));
        g.getNodeLayout(c).setLocation(0, 40);
        assertFalse(predicate.getBool(c));
        g.getNodeLayout(p).setLocation(0, 80);
        assertTrue(predicate.getBool(c));
        placers.set(p, groups.createPlacer(null, Direction.UP));
        assertFalse(predicate.getBool(c));
        g.getNodeLayout(p).setLocation(80, 40);
        placers.set(p, groups.createPlacer(null, Direction.RIGHT));
        assertTrue(predicate.getBool(c));
    }

    /**
     * Applies the given side and port codes at c. It then lists the target point of c's single
     * in-edge, followed by the source point of each out-edge, all relative to c.
     */
    String ports(int side, int port) {
        new PortPlacement((byte) side, (byte) port).apply(g, c);
        String s = "" + g.getTargetPointRel(c.firstInEdge());
        for (EdgeCursor ec = c.outEdges(); ec.ok(); ec.next()) {
            s += g.getSourcePointRel(ec.edge());
        }
        return s;
    }

    @Test
    void portPlacementPutsTheTargetOnASideAndSpreadsTheSources() {
        g.createEdge(p, g.createNode());
        g.createEdge(p, c);
        for (int i = 0; i < 3; i++) {
            g.createEdge(c, g.createNode());
        }
        // Side 0 puts the target on c's top edge at y -10, while sides 1 to 3 move it to x 20 or
        // -20. The port code changes the order in which the three sources take -10, 0 and 10. Once
        // c has a RIGHT placer, 20 replaces 10.
        assertEquals("(0.0, -10.0)(0.0, 10.0)(0.0, 10.0)(0.0, 10.0)", ports(0, 0));
        assertEquals("(20.0, 0.0)(-10.0, 10.0)(10.0, 10.0)(0.0, 10.0)", ports(1, 3));
        assertEquals("(-20.0, 0.0)(-10.0, 10.0)(0.0, 10.0)(10.0, 10.0)", ports(2, 1));
        assertEquals("(-20.0, 0.0)(10.0, 10.0)(0.0, 10.0)(-10.0, 10.0)", ports(3, 2));
        placers.set(c, groups.createPlacer(null, Direction.RIGHT));
        assertEquals("(0.0, -20.0)(0.0, 20.0)(0.0, 20.0)(0.0, 20.0)", ports(0, 0));
    }

    @Test
    void delegatingPlacerAnswersForGroupMembersAndCopiesTheirPorts() {
        Node s = g.createNode();
        Node a = g.createNode();
        Node b = g.createNode();
        Edge pc = g.createEdge(p, c);
        Edge sc = g.createEdge(s, c);
        Edge ca = g.createEdge(c, a);
        Edge cb = g.createEdge(c, b);
        NodeMap constraints = new NodeMap();
        constraints.set(ca, "top");
        constraints.set(cb, "left");
        g.addDataProvider(NodeDataKeys.PORT_CONSTRAINTS, constraints);
        groups.group(new NodeSequence(c.predecessors()), false);
        groups.group(new NodeSequence(c.successors()), true);
        DelegatingPlacer placer = groups.createPlacer(wrapped, Direction.DEFAULT);
        NodeMap map = new NodeMap();
        map.set(a, "A");
        // b shares a's group, so the wrapped placer receives a's descriptor for b as well.
        placer.placeChildren(map, null, g, c, (byte) 0);
        assertEquals("A", descriptors.get(b));
        PortLayoutContext context = (PortLayoutContext) placer.createLayouter(new NodeDataKeys(), g, a);
        assertNull(context.constraints.get(ca));
        assertEquals("left", context.constraints.get(cb));
        context.portAssigner.apply(g, c);
        assertEquals(new PointD(0, -10), g.getTargetPointRel(sc));
        assertEquals(new PointD(0, 10), g.getSourcePointRel(cb));
        // After createLayouter, s and b are no longer in the graph, while pc and ca remain. The
        // port assigner still gives the hidden edges sc and cb points on c's top and bottom.
        assertEquals(List.of(false, false, true, true), List.of(g.contains(s), g.contains(b), g.contains(pc), g.contains(ca)));
    }

    @Test
    void groupPlacementWithoutPortConstraintsHasEmptyOnes() {
        Edge pc = g.createEdge(p, c);
        PortLayoutContext context = (PortLayoutContext) groups.createPlacer(wrapped, Direction.DEFAULT).createLayouter(new NodeDataKeys(), g, c);
        assertNull(context.constraints.get(pc));
    }
}
