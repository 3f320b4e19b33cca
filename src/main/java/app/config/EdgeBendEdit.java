package app.config;

/**
 *  Undoable edit that detaches an edge or reattaches it to its saved end nodes.
 */
class EdgeBendEdit extends GraphEdit {
    /**
     * True: undo reattaches the edge to the saved ends and redo detaches it again. False: the
     * reverse.
     */
    boolean bent;
    private final app.config.grouping.GroupingManager router;
    app.graph.Graph graph;
    app.graph.Edge edge;
    app.graph.Graph owner;
    app.graph.Node prevPoint;
    app.graph.Node nextPoint;

    public EdgeBendEdit(app.graph.Graph gr, app.graph.Edge ed, boolean bent, app.config.grouping.GroupingManager router) {
        graph = gr;
        edge = ed;
        this.bent = bent;
        this.router = router;
        // The ends are saved here only when bent is true. Otherwise they are read just before each
        // detach.
        if (bent) {
            prevPoint = router.getSourceEnd(ed);
            nextPoint = router.getTargetEnd(ed);
        }
    }

    // inherit doc comment
    public void undo() {
        if (bent) {
            router.attach(edge, prevPoint, nextPoint);
        } else {
            // Read before detaching, so that the later attach in redo has them.
            prevPoint = router.getSourceEnd(edge);
            nextPoint = router.getTargetEnd(edge);
            router.detach(edge);
        }
    }

    // inherit doc comment
    public void redo() {
        if (bent) {
            prevPoint = router.getSourceEnd(edge);
            nextPoint = router.getTargetEnd(edge);
            router.detach(edge);
        } else {
            router.attach(edge, prevPoint, nextPoint);
        }
    }
}
