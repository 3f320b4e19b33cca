package app.config;

/**
 *  Undoable edit that detaches an edge or reattaches it to its saved end nodes.
 */
class EdgeBendEdit extends GraphEdit {
    /**
     * True: undo reattaches the edge to the saved ends and redo detaches it again. False: the
     * reverse.
     */
    boolean detached;
    private final app.config.grouping.GroupingManager grouping;
    app.graph.Graph graph;
    app.graph.Edge edge;
    app.graph.Graph owner;
    app.graph.Node source;
    app.graph.Node target;

    public EdgeBendEdit(app.graph.Graph gr, app.graph.Edge ed, boolean detached, app.config.grouping.GroupingManager grouping) {
        graph = gr;
        edge = ed;
        this.detached = detached;
        this.grouping = grouping;
        // The ends are saved here only when detached is true. Otherwise they are read just before
        // each detach.
        if (detached) {
            source = grouping.getSourceEnd(ed);
            target = grouping.getTargetEnd(ed);
        }
    }

    // inherit doc comment
    public void undo() {
        if (detached) {
            grouping.attach(edge, source, target);
        } else {
            // Read before detaching, so that the later attach in redo has them.
            source = grouping.getSourceEnd(edge);
            target = grouping.getTargetEnd(edge);
            grouping.detach(edge);
        }
    }

    // inherit doc comment
    public void redo() {
        if (detached) {
            source = grouping.getSourceEnd(edge);
            target = grouping.getTargetEnd(edge);
            grouping.detach(edge);
        } else {
            grouping.attach(edge, source, target);
        }
    }
}
