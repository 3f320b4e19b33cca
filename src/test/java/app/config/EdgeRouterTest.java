/*
 * Builds a two-node graph with one routed edge and checks the path an EdgeRouter draws through two
 * bends, first as straight segments and then curved, and the straight path made by RouteGeometry.
 */
package app.config;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.Node;

class EdgeRouterTest {
    /** An edge from centre (5, 5) to centre (105, 5). */
    static NodeDataKeys edge(Router r) {
        DataGraph g = new DataGraph();
        Node a = g.createNode();
        Node b = g.createNode();
        g.setNodeView(a, new NodeView(0, 0, 10, 10));
        g.setNodeView(b, new NodeView(100, 0, 10, 10));
        NodeDataKeys d = new NodeDataKeys(r);
        g.setEdgeData(g.createEdge(a, b), d);
        return d;
    }

    /** The path's coordinates: each segment's control points, then its end point. */
    static double[] coords(NodeDataKeys d) {
        List<Double> l = new ArrayList<>();
        double[] c = new double[6];
        for (PathIterator i = d.path.getPathIterator(null); !i.isDone(); i.next()) {
            // Coordinate count per PathIterator segment type: moveTo and lineTo give 2, quadTo
            // gives 4 and cubicTo gives 6.
            int n = new int[] {2, 2, 4, 6}[i.currentSegment(c)];
            for (int k = 0; k < n; k++) {
                l.add(c[k]);
            }
        }
        return l.stream().mapToDouble(Double::doubleValue).toArray();
    }

    @Test
    void routesThroughTwoBends() {
        EdgeRouter r = new EdgeRouter(false);
        NodeDataKeys d = edge(r);
        d.appendBend(45, 5);
        d.appendBend(45, 45);
        // Straight routing gives the start centre, both bends and the end centre, joined by lines.
        assertArrayEquals(new double[] {5, 5, 45, 5, 45, 45, 105, 5}, coords(d));

        r.setCurved(true);
        Point2D s = new Point2D.Double(5, 5);
        Point2D t = new Point2D.Double(105, 5);
        // Curved routing gives three cubic segments from (5, 5) through the bends at (45, 5) and
        // (45, 45) to (105, 5), and route returns 3.
        assertEquals(3, r.route(d, d.bends, d.path, s, t));
        assertArrayEquals(new double[] {5, 5, 10, 5, 40, 0, 45, 5, 50, 10, 37.5, 45, 45, 45,
            52.5, 45, 97.5, 10, 105, 5}, coords(d));

        // routeStraight replaces the path with a single line from s to t and returns 1.
        assertEquals(1, RouteGeometry.routeStraight(d, d.path, s, t));
        assertArrayEquals(new double[] {5, 5, 105, 5}, coords(d));
    }
}
