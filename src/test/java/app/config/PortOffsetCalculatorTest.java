package app.config;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import app.geom.PointD;

/**
 * Checks that an offset made from an absolute point on a NodeView resolves back to that point and
 * follows the node: moving the node 100 to the right moves the resolved point from (110, 50) to
 * (210, 50).
 */
class PortOffsetCalculatorTest {
    @Test
    void offsetFromHotSpotResolvesBackAndMovesWithItsNode() {
        PortOffsetCalculator c = new PortOffsetCalculator();
        NodeView v = new NodeView(90, 30, 20, 20);
        PortOffset o = c.createOffset(v, new PointD(110, 50));
        assertEquals(new PointD(110, 50), c.resolvePoint(new PortOwner(v), o));
        v.setLocation(190, 30);
        assertEquals(new PointD(210, 50), c.resolvePoint(new PortOwner(v), o));
    }
}
