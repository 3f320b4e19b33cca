package app.graph;

/**
 * A directed edge of a {@link Graph}.
 */
public class Edge {
    final Graph graph;
    Node source;
    Node target;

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
