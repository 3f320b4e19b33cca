package app.event;

/**
 * Marks a listener to updates of a graph's view.
 */
public interface GraphUpdateListener {
}
