/*
 * Switches one edge between two data objects: undo installs before, and redo installs after. The
 * edge and its graph are found through the object that is being replaced. With applyState set,
 * that object's state is copied first.
 */
package app.config;

/**
 *  Undoable edit that exchanges the data object of an edge.
 */
class NodeMoveEdit extends GraphEdit {
    NodeDataKeys before;
    NodeDataKeys after;
    private boolean applyState;

    NodeMoveEdit(NodeDataKeys b, NodeDataKeys a, boolean applyState) {
        this.applyState = applyState;
        before = b;
        after = a;
    }

    // inherit doc comment
    public void undo() {
        app.graph.Edge edge = after.getEdge();
        // The cast requires the edge's graph to be a DataGraph.
        DataGraph graph = (DataGraph) edge.getGraph();
        if (applyState) {
            before.setState(after.getState());
        }
        graph.setEdgeData(edge, before);
    }

    // inherit doc comment
    public void redo() {
        app.graph.Edge edge = before.getEdge();
        DataGraph graph = (DataGraph) edge.getGraph();
        if (applyState) {
            after.setState(before.getState());
        }
        graph.setEdgeData(edge, after);
    }
}
