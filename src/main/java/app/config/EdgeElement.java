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
     * Adds the bounds of the path as it is now, grown by the stroke width of 1, to the given bounds.
     */
    public void addBounds(Rectangle2D bounds) {
        Rectangle2D r = path.getBounds2D();
        r.setRect(r.getX() - 1, r.getY() - 1, r.getWidth() + 2, r.getHeight() + 2);
        RectUtil.union(bounds, r, bounds);
    }
}
