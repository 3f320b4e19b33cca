package app.config;

import java.awt.geom.Rectangle2D;

/**
 * The element of a node view in a {@link GraphView}.
 */
public class NodeElement {
    private final NodeView view;

    public NodeElement(NodeView view) {
        this.view = view;
    }

    /**
     * Returns the node view's box as it is now.
     */
    public Rectangle2D getBounds() {
        return new Rectangle2D.Double(view.x, view.y, view.width, view.height);
    }
}
