package app.config;

/**
 *  Undoable edit for edge insertion events.
 */
class EdgeInsertEdit extends GraphEdit {
    app.graph.Edge edge;
    app.graph.Graph graph;

    EdgeInsertEdit(app.graph.Graph graph, app.graph.Edge edge) {
        this.edge = edge;
        this.graph = graph;
    }

    // inherit doc comment
    public void undo() {
        // Undo removes the edge. Redo reinserts the same edge object and does not create a new
        // one.
        graph.removeEdge(edge);
    }

    // inherit doc comment
    public void redo() {
        graph.reInsertEdge(edge);
    }
}
