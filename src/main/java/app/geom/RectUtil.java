package app.geom;

import java.awt.geom.Rectangle2D;

/**
 * Rectangle operations into a destination rectangle, which may be one of the operands. A rectangle of
 * negative width or height is empty.
 */
public class RectUtil {
    /**
     * Stores the smallest rectangle covering both rectangles; an empty one adds nothing.
     */
    public static void union(Rectangle2D a, Rectangle2D b, Rectangle2D dest) {
        if (a.getWidth() < 0 || a.getHeight() < 0) {
            dest.setRect(b);
        } else if (b.getWidth() < 0 || b.getHeight() < 0) {
            dest.setRect(a);
        } else {
            Rectangle2D.union(a, b, dest);
        }
    }

    /**
     * Stores the common part of both rectangles; it has a negative size if they do not overlap.
     */
    public static void intersect(Rectangle2D a, Rectangle2D b, Rectangle2D dest) {
        Rectangle2D.intersect(a, b, dest);
    }
}
