package app.config;

/**
 *  Undoable edit that swaps the parent of a sequence of nodes.
 */
class ParentSwapEdit extends GraphEdit {
    app.graph.Node savedParent;
    app.graph.NodeSequence node;

    final app.config.grouping.GroupingManager layout;

    ParentSwapEdit(app.graph.Node savedParent, app.graph.NodeSequence n, app.config.grouping.GroupingManager layout) {
        this.savedParent = savedParent;
        node = n;
        this.layout = layout;
    }

    // inherit doc comment
    public void undo() {
        // The current parent is saved before it is replaced, so each call swaps the two parents
        // and the next call swaps them back. Redo is the same swap.
        app.graph.Node oldParent = layout.getParent(node.firstNode());
        layout.setParent(node, savedParent);
        savedParent = oldParent;
    }

    // inherit doc comment
    public void redo() {
        undo();
    }
}
