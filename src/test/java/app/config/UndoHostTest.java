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
        g.setEdgeData(e, new NodeDataKeys(new EdgeRouter()));
        NodeDataKeys d = new NodeDataKeys(new EdgeRouter());
        g.setEdgeData(e, d);
        roundTrip(() -> g.getEdgeData(e) == d);
        GroupingManager gm = g.getGroupingManager();
        gm.detach(e);
        roundTrip(() -> !g.contains(e));
        gm.attach(e, a, c);
        roundTrip(() -> g.contains(e) && e.target() == c && c.inDegree() == 1);
        gm.setParent(new NodeSequence(new NodeCursor(List.of(a, b))), c);
        roundTrip(() -> gm.getParent(b) == c);
        h.backup(new NodeCursor(List.of(a)), g.edges());
        g.getNodeView(a).setLocation(5, 5);
        roundTrip(() -> g.getNodeView(a).getX() == 5);
    }

    @Test
    void undoActionIsEnabledWhenThereIsSomethingToUndo() {
        assertFalse(h.getUndoAction().isEnabled());
        Node n = g.createNode();
        assertTrue(h.getUndoAction().isEnabled());
        h.getUndoAction().actionPerformed(null);
        assertFalse(g.contains(n));
        assertFalse(h.getUndoAction().isEnabled());
    }

    @Test
    void mementoRestoresMovedItem() {
        NodeView v = new NodeView(3, 4, 1, 1);
        Q.undo.Memento m = new LocationTracker().createMemento(v);
        v.setLocation(9, 9);
        m.restore();
        assertEquals(3, v.getX());
        assertEquals(4, v.getY());
    }
}
