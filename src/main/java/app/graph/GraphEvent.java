package app.graph;

/**
 * A change of a {@link Graph}: its type and the node, edge or graph it concerns.
 */
public class GraphEvent {
    public static final int NODE_CREATED = 0;
    public static final int NODE_REMOVED = 1;
    public static final int NODE_REINSERTED = 2;
    public static final int EDGE_CREATED = 3;
    public static final int EDGE_REINSERTED = 4;
    public static final int EDGE_REMOVED = 5;
    public static final int EDGE_CHANGED = 6;
    public static final int EDGE_REVERSED = 7;
    public static final int EXPANDED = 8;
    public static final int COLLAPSED = 9;
    /** An edge got a new data object (app.config.DataGraph); data: the replaced object. */
    public static final int EDGE_DATA_REPLACED = 10;
    /** A grouping manager detached an edge; data: the edge. */
    public static final int EDGE_DETACHED = 11;
    /** A grouping manager attached an edge; data: the edge. */
    public static final int EDGE_ATTACHED = 12;
    /** A grouping manager is about to give nodes a new parent; data: the node sequence. */
    public static final int PARENT_CHANGING = 13;

    private final Graph graph;
    private final int type;
    private final Object data;

    public GraphEvent(Graph graph, int type, Object data) {
        this.graph = graph;
        this.type = type;
        this.data = data;
    }

    public Graph getGraph() {
        return graph;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
