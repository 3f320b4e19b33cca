package app.config;

/**
 *  Undoable edit for expand/collapse events.
 */
class ExpandEdit extends GraphEdit {
    private app.graph.Graph graph;

    ExpandEdit(app.graph.Graph graph) {
        this.graph = graph;
    }

    // inherit doc comment
    public void undo() {
        // Undo collapses and redo expands, the reverse of GroupToggleEdit.
        graph.collapse();
    }

    // inherit JavaDoc
    public void redo() {
        graph.expand();
    }
}
