package app.config;

import app.base.Node;
import app.geom.PointD;

/**
 * Builds a node's connector at the centre of its box.
 */
class NodeTask implements IncrementalTask {
    private final Node node;

    NodeTask(ConnectorBuilder builder, Node node) {
        this.node = node;
    }

    public boolean execute() {
        node.connector = new PointD(node.bounds.getCenterX(), node.bounds.getCenterY());
        return true;
    }
}
