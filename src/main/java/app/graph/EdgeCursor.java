package app.graph;

import java.util.Collection;

/**
 * Walks over a snapshot of edges, so the graph may change while it is used.
 */
public class EdgeCursor {
    private final Object[] items;
    private int index;

    public EdgeCursor(Collection edges) {
        this.items = edges.toArray();
    }

    public int size() {
        return items.length;
    }

    public boolean ok() {
        return index < items.length;
    }

    public void next() {
        index++;
    }

    public Edge edge() {
        return (Edge) items[index];
    }
}
