/*
 * Checks that BendEdgeController keeps an edge's bend list ordered by x as bends are inserted
 * around an anchor bend, found or created at a point, and removed, and that the edge's path
 * follows that list.
 */
package app.config;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BendEdgeControllerTest {
    static double[] xs(BendList l) {
        double[] x = new double[l.size()];
        for (int i = 0; i < x.length; i++) {
            x[i] = ((Bend) l.elementAt(i)).x;
        }
        return x;
    }

    @Test
    void insertsFindsAndRemovesBends() {
        BendEdgeController c = new BendEdgeController();
        NodeDataKeys d = EdgeRouterTest.edge(new EdgeRouter(false));
        BendList l = d.bends;
        Bend b30 = c.createBend(d, l, 30, 5, null, c.getPathIndex(d));
        // Index 0 puts the new bend before b30 and index 1 puts it after, which gives the order
        // 20, 30, 40.
        c.createBend(d, l, 20, 5, b30, 0);
        c.createBend(d, l, 40, 5, b30, 1);
        assertArrayEquals(new double[] {20, 30, 40}, xs(l));
        // No bend exists at (35, 6), so a new bend appears between 30 and 40.
        Bend b35 = c.findBend(d, l, 35, 6);
        assertArrayEquals(new double[] {20, 30, 35, 40}, xs(l));
        c.findBend(d, l, 60, 50);
        assertArrayEquals(new double[] {20, 30, 35, 40, 60}, xs(l));
        assertSame(b35, c.removeBend(d, l, b35));
        assertArrayEquals(new double[] {20, 30, 40, 60}, xs(l));
        // The path runs from the source centre (5, 5) through each remaining bend to the target
        // centre (105, 5).
        assertArrayEquals(new double[] {5, 5, 20, 5, 30, 5, 40, 5, 60, 50, 105, 5}, EdgeRouterTest.coords(d));
    }
}
