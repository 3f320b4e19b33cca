package app.tree.placement;

import app.tree.NodeBounds;

/**
 * A node's width and height in a placer's frame: swapped when the orientation is sideways.
 */
class NodeSize {
    private final double width;
    private final double height;

    NodeSize(int orientation, NodeBounds bounds) {
        boolean sideways = orientation % 2 == 1;
        width = sideways ? bounds.getHeight() : bounds.getWidth();
        height = sideways ? bounds.getWidth() : bounds.getHeight();
    }

    double getWidth() {
        return width;
    }

    double getHeight() {
        return height;
    }
}
