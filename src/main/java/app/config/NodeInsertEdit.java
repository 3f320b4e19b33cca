package app.config;

/**
 *  Undoable edit for node insertion events.
 */
class NodeInsertEdit extends GraphEdit {
    app.graph.Node node;
    app.graph.Graph graph;

    NodeInsertEdit(app.graph.Graph graph, app.graph.Node node) {
        this.node = node;
        this.graph = graph;
    }

    // inherit doc comment
    public void undo() {
        // Undo removes the node. Redo reinserts the same node object and does not create a new
        // one.
        graph.removeNode(node);
    }

    // inherit doc comment
    public void redo() {
        graph.reInsertNode(node);
    }
}
