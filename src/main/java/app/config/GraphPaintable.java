/*
 * Wraps a NodeView as a sloppy paintable. Both paint methods switch detailed painting on for the
 * call and then restore the view's previous flag. The bounds come from clearing a reused rectangle
 * and letting the view union its area into it.
 */
package app.config;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Adapter class that makes a {@link NodeView} paintable.
 */
final class GraphPaintable implements SloppyPaintable {
    private final NodeView view;
    private final Rectangle bounds;

    GraphPaintable(NodeView view) {
        this.view = view;
        this.bounds = new Rectangle();
    }

    // inherit JavaDoc
    public void paintSloppy(Graphics2D g) {
        boolean paintDetailInformation = view.isDetailedPainting();
        view.setDetailedPainting(true);
        view.paintSloppy(g);
        view.setDetailedPainting(paintDetailInformation);
    }

    // inherit JavaDoc
    public void paint(Graphics2D g) {
        boolean paintDetailInformation = view.isDetailedPainting();
        view.setDetailedPainting(true);
        view.paint(g);
        view.setDetailedPainting(paintDetailInformation);
    }

    // inherit JavaDoc
    public Rectangle getBounds() {
        // A width and height of -1 mark the rectangle as empty under java.awt.Rectangle rules.
        // This clears the result of the previous call.
        bounds.width = (bounds.height = -1);
        view.unionBounds(bounds);
        // The same Rectangle instance is returned on every call, so a caller that keeps it will
        // see later results.
        return bounds;
    }
}
