package app.config;

/**
 *  Undoable edit that reverses an edge; undo and redo perform the same operation.
 */
class ToggleEdit extends GraphEdit {
    app.graph.Edge edge;
    app.graph.Graph graph;

    ToggleEdit(app.graph.Graph graph, app.graph.Edge edge) {
        this.edge = edge;
        this.graph = graph;
    }

    // inherit doc comment
    public void undo() {
        // Reversing twice restores the edge, so undo and redo make the same call and may repeat.
        graph.reverseEdge(edge);
    }

    // inherit doc comment
    public void redo() {
        graph.reverseEdge(edge);
    }
}
