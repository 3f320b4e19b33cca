package app.base;

import java.awt.geom.Rectangle2D;

import app.geom.PointD;

/**
 * A node that gets a connector, the point its edges attach to.
 */
public class Node {
    /**
     * The node's box, null while it is not known.
     */
    public Rectangle2D bounds;
    public PointD connector;
}
