/*
 * Checks that an UndoHost built on a DataGraph records each edit made through the graph or its
 * GroupingManager, so that undo reverts the latest edit and redo reapplies it. JUnit creates a
 * fresh g and h for each test method. Each test edits g directly and then drives the history
 * through h.
 */
package app.config;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import app.config.grouping.GroupingManager;
import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeSequence;

class UndoHostTest {
    final DataGraph g = new DataGraph();
    final UndoHost h = new UndoHost(g);

    /**
     * The predicate must already hold on entry, so the edit under test has to be the most recent
     * one. The final redo restores both the graph and the history, so later edits in the same test
     * stack on top.
     */
    void roundTrip(BooleanSupplier changed) {
        assertTrue(changed.getAsBoolean());
        h.undo();
        assertFalse(changed.getAsBoolean());
        h.redo();
        assertTrue(changed.getAsBoolean());
    }

    @Test
    void eachChangeIsUndoneAndRedone() {
        Node a = g.createNode();
        roundTrip(() -> g.contains(a));
        Node b = g.createNode();
        Node c = g.createNode();
        g.setNodeView(a, new NodeView(0, 0, 10, 10));
        Edge e = g.createEdge(a, b);
        roundTrip(() -> g.contains(e));
        g.reverseEdge(e);
        roundTrip(() -> e.source() == b);
        g.collapse();
        roundTrip(g::isCollapsed);
        g.expand();
        roundTrip(() -> !g.isCollapsed());
        // Only the second setEdgeData is round-tripped, so undo has to bring back the first data
        // object, which makes getEdgeData(e) == d false.
        g.setEdgeData(e, new NodeDataKeys(new EdgeRouter()));
        NodeDataKeys d = new NodeDataKeys(new EdgeRouter());
        g.setEdgeData(e, d);
        roundTrip(() -> g.getEdgeData(e) == d);
        GroupingManager gm = g.getGroupingManager();
        gm.detach(e);
        roundTrip(() -> !g.contains(e));
        gm.attach(e, a, c);
        // Checking c.inDegree() == 1 also confirms that undo and redo keep the target's degree in
        // step with the edge.
        roundTrip(() -> g.contains(e) && e.target() == c && c.inDegree() == 1);
        gm.setParent(new NodeSequence(new NodeCursor(List.of(a, b))), c);
        roundTrip(() -> gm.getParent(b) == c);
        // backup snapshots a's view before the move, so the undo can put the view back at its
        // earlier position.
        h.backup(new NodeCursor(List.of(a)), g.edges());
        g.getNodeView(a).setLocation(5, 5);
        roundTrip(() -> g.getNodeView(a).getX() == 5);
    }

    @Test
    void removalsAreUndoneInReverseOrderAndRedone() {
        Node a = g.createNode();
        Node b = g.createNode();
        Node c = g.createNode();
        Edge ab = g.createEdge(a, b);
        g.createEdge(b, c);
        g.removeEdge(ab);
        g.removeNode(c);
        // nodes, edges, in- and out-degree of b, after each undo
        List<String> states = List.of("2000", "3000", "3101", "3211", "3110", "3000", "2000");
        // Removing c also removed b→c, and undo restores c first and that edge next, giving "3000"
        // then "3101". The later entries undo the removal of a→b, then the creations of b→c, a→b
        // and c.
        for (int i = 1; i < states.size(); i++) {
            h.undo();
            assertEquals(states.get(i), "" + g.nodes().size() + g.edges().size() + b.inDegree() + b.outDegree());
        }
        for (int i = states.size() - 2; i >= 0; i--) {
            h.redo();
            assertEquals(states.get(i), "" + g.nodes().size() + g.edges().size() + b.inDegree() + b.outDegree());
        }
    }

    @Test
    void aDetachIsOneEdit() {
        Edge e = g.createEdge(g.createNode(), g.createNode());
        g.getGroupingManager().detach(e);
        // The history holds two node creations, the edge creation and the detach, so two undos
        // reach 0 edges only if the detach took a single step.
        h.undo();
        h.undo();
        assertEquals(0, g.edges().size());
    }

    @Test
    void expandingAnExpandedGraphRecordsNothing() {
        // Expanding a graph that is not collapsed must add nothing, so the undo action stays
        // disabled.
        g.expand();
        assertFalse(h.getUndoAction().isEnabled());
    }

    @Test
    void reversingAnEdgeReversesItsBends() {
        Node a = g.createNode();
        Node b = g.createNode();
        g.setNodeView(a, new NodeView(0, 0, 20, 20));
        g.setNodeView(b, new NodeView(310, 10, 20, 20));
        Edge e = g.createEdge(a, b);
        NodeDataKeys d = new NodeDataKeys(new EdgeRouter(false));
        g.setEdgeData(e, d);
        d.appendBend(10, 100);
        d.appendBend(320, 100);
        g.reverseEdge(e);
        // After the reversal the path starts at b's centre (320, 20), visits the bends in reverse
        // order and ends at a's centre (10, 10). updatePath recomputes the path before each read.
        d.updatePath();
        assertArrayEquals(new double[] {320, 20, 320, 100, 10, 100, 10, 10}, EdgeRouterTest.coords(d));
        h.undo();
        d.updatePath();
        assertArrayEquals(new double[] {10, 10, 10, 100, 320, 100, 320, 20}, EdgeRouterTest.coords(d));
    }

    @Test
    void undoActionIsEnabledWhenThereIsSomethingToUndo() {
        assertFalse(h.getUndoAction().isEnabled());
        Node n = g.createNode();
        assertTrue(h.getUndoAction().isEnabled());
        // Firing the action with a null event undoes the node creation just as h.undo() would, and
        // leaves nothing more to undo.
        h.getUndoAction().actionPerformed(null);
        assertFalse(g.contains(n));
        assertFalse(h.getUndoAction().isEnabled());
    }

    @Test
    void mementoRestoresMovedItem() {
        NodeView v = new NodeView(3, 4, 1, 1);
        // The memento captures the view's location (3, 4) when it is created, and restore puts it
        // back after the move to (9, 9).
        Q.undo.Memento m = new LocationTracker().createMemento(v);
        v.setLocation(9, 9);
        m.restore();
        assertEquals(3, v.getX());
        assertEquals(4, v.getY());
    }
}
