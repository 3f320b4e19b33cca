package app.config;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import app.geom.RectUtil;

/**
 * The element of an edge's path in a {@link GraphView}.
 */
public class EdgeElement {
    private final Shape path;

    public EdgeElement(Shape path) {
        this.path = path;
    }

    /**
     * Adds the bounds of the path as it is now to the given bounds.
     */
    public void addBounds(Rectangle2D bounds) {
        RectUtil.union(bounds, path.getBounds2D(), bounds);
    }
}
