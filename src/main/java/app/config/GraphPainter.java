package app.config;

import java.awt.Graphics2D;

/**
 * Paints the edges and nodes of a graph within a region.
 */
interface GraphPainter {
    PaintRegion getPaintRegion();

    void paintEdge(Graphics2D g, NodeDataKeys edgeData);

    void paintNode(Graphics2D g, NodeView node);
}
