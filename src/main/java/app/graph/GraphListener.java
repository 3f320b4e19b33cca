package app.graph;

/**
 * Is told of each change of a {@link Graph} it is registered with.
 */
public interface GraphListener {
    void onGraphEvent(GraphEvent e);
}
