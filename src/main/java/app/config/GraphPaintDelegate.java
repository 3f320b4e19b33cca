/*
 * Lets a GraphPaintHost serve as a GraphPainter by forwarding paint region queries and node and
 * edge painting to it unchanged.
 */
package app.config;

import java.awt.Graphics2D;

/**
 * Delegating {@link GraphPainter} that forwards painting to a wrapped {@link GraphPaintHost}.
 */
final class GraphPaintDelegate implements GraphPainter {
    private final GraphPaintHost paintHost;

    GraphPaintDelegate(GraphPaintHost host) {
        this.paintHost = host;
    }

    public PaintRegion getPaintRegion() {
        return paintHost.getPaintRegion();
    }

    public void paintEdge(Graphics2D g, NodeDataKeys edgeData) {
        // paintEdge maps onto the host's drawEdge, and paintNode maps onto drawNode.
        paintHost.drawEdge(g, edgeData);
    }

    public void paintNode(Graphics2D g, NodeView node) {
        paintHost.drawNode(g, node);
    }
}
