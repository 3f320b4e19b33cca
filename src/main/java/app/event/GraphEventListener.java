package app.event;

/**
 * Is told of the events of a view it is registered with.
 */
public interface GraphEventListener {
    void handleEvent(GraphEvent event);
}
