/*
 * Checks that ConnectorBuilder puts each node's connector at the centre of its bounds. When a node
 * has no bounds yet, the builder stops at that node and continues from it on the next run.
 */
package app.config;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.util.List;

import app.base.Node;
import app.geom.PointD;
import org.junit.jupiter.api.Test;

class ConnectorBuilderTest {
    static Node node(int x) {
        Node n = new Node();
        n.bounds = new Rectangle(x, 0, 10, 4);
        return n;
    }

    @Test
    void buildsEveryConnectorInOneRun() {
        List<Node> nodes = List.of(node(0), node(20), node(40));
        ConnectorBuilder b = new ConnectorBuilder(nodes);
        assertTrue(b.run());
        assertTrue(b.tasks.isEmpty());
        // The node at x 40, 10 wide and 4 high, has its centre at (45, 2).
        assertEquals(new PointD(45, 2), nodes.get(2).connector);
    }

    @Test
    void waitsForANodeAndResumes() {
        Node a = node(0), b = new Node(), c = node(40);
        ConnectorBuilder builder = new ConnectorBuilder(List.of(a, b, c));
        // b has no bounds, so this run returns false after setting a and leaves both b and c
        // unset.
        assertFalse(builder.run());
        assertEquals(new PointD(5, 2), a.connector);
        assertNull(b.connector);
        assertNull(c.connector);
        b.bounds = new Rectangle(20, 0, 10, 4);
        assertTrue(builder.run());
        assertEquals(new PointD(25, 2), b.connector);
        assertEquals(new PointD(45, 2), c.connector);
        assertTrue(builder.pendingTasks.isEmpty());
    }
}
