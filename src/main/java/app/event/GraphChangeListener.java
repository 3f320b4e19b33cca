package app.event;

/**
 * Marks a listener to changes of a graph.
 */
public interface GraphChangeListener {
}
