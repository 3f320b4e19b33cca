package app.config;

/**
 * A point an edge's path passes through.
 */
public class Bend {
    final NodeDataKeys edge;
    final double x;
    final double y;

    public Bend(NodeDataKeys edge, double x, double y) {
        this.edge = edge;
        this.x = x;
        this.y = y;
    }
}
