package app.config;

/**
 * The node a port belongs to.
 */
public class PortOwner {
    private final NodeView nodeView;

    public PortOwner(NodeView nodeView) {
        this.nodeView = nodeView;
    }

    public NodeView getNodeView() {
        return nodeView;
    }
}
