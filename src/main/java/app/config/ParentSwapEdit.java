package app.config;

/**
 *  Undoable edit that swaps the parent of a sequence of nodes.
 */
class ParentSwapEdit extends GraphEdit {
    app.graph.Node savedParent;
    app.graph.NodeSequence nodes;

    final app.config.grouping.GroupingManager grouping;

    ParentSwapEdit(app.graph.Node savedParent, app.graph.NodeSequence n, app.config.grouping.GroupingManager grouping) {
        this.savedParent = savedParent;
        nodes = n;
        this.grouping = grouping;
    }

    // inherit doc comment
    public void undo() {
        // The current parent is saved before it is replaced, so each call swaps the two parents
        // and the next call swaps them back. Redo is the same swap.
        app.graph.Node oldParent = grouping.getParent(nodes.firstNode());
        grouping.setParent(nodes, savedParent);
        savedParent = oldParent;
    }

    // inherit doc comment
    public void redo() {
        undo();
    }
}
