package app.config;

/**
 *  Undoable edit that expands on undo and collapses on redo.
 */
class GroupToggleEdit extends GraphEdit {
    private app.graph.Graph graph;

    GroupToggleEdit(app.graph.Graph graph) {
        this.graph = graph;
    }

    // inherit doc comment
    public void undo() {
        // Undo expands and redo collapses, the reverse of ExpandEdit.
        graph.expand();
    }

    // inherit doc comment
    public void redo() {
        graph.collapse();
    }
}
