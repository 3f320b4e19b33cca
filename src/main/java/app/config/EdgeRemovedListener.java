package app.config;

import app.graph.GraphEvent;
import app.graph.GraphListener;

/**
 * Listener class that keeps track of whether an edge has been removed and
 * notifies the EdgeRemovalController.
 */
class EdgeRemovedListener implements GraphListener {
    private final app.graph.Edge edge;
    private final EdgeRemovalController controller;

    /**
     * Constructor
     * @param edge The edge to listen to
     * @param edgeRemovalController the edge removal controller this helper class is part of.
     */
    EdgeRemovedListener(EdgeRemovalController edgeRemovalController, app.graph.Edge edge) {
        this.controller = edgeRemovalController;
        this.edge = edge;
    }

    /**
     * Callback from the listener. This function notifies the EdgeRemovalController via
     * {@link EdgeRemovalController#onEdgeRemoved} if the edge was
     * removed.
     *
     * @param e The emitted event.
     */
    public void onGraphEvent(GraphEvent e) {
        // Only edge removal events whose data equals this edge trigger the callback. The equals
        // check runs only for edge removal events.
        if (e.getType() == GraphEvent.EDGE_REMOVED && e.getData().equals(edge)) {
            // The controller is passed to the static onEdgeRemoved method.
            EdgeRemovalController.onEdgeRemoved(controller);
        }
    }
}
