package app.graph;

/**
 * A directed edge of a {@link Graph}.
 */
public class Edge {
    final Graph graph;
    Node source;
    Node target;
    /** The edge's place among its nodes' edges; see {@link Graph#changeEdge}. */
    int rank;

    Edge(Graph graph, Node source, Node target) {
        this.graph = graph;
        this.source = source;
        this.target = target;
    }

    public Graph getGraph() {
        return graph;
    }

    public Node source() {
        return source;
    }

    public Node target() {
        return target;
    }
}
