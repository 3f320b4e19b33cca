package app.config;

/**
 * Listens to node insertion and removal.
 */
public interface NodeListener {

    /**
     * Receives the node that was added.
     */
    public void onNodeAdded(app.graph.Node node);

    /**
     * Receives the node that was removed.
     */
    public void onNodeRemoved(app.graph.Node node);
}
