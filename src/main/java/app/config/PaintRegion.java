package app.config;

import java.awt.geom.Rectangle2D;

/**
 * The rectangle a {@link GraphPaintHost} paints into; painting is clipped to it.
 */
public class PaintRegion extends Rectangle2D.Double {
    public PaintRegion(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
