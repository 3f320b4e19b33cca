package app.graph;

import java.util.Collection;

/**
 * Walks over a snapshot of nodes, so the graph may change while it is used.
 */
public class NodeCursor {
    private final Object[] items;
    private int index;

    public NodeCursor(Collection nodes) {
        this.items = nodes.toArray();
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

    public Node node() {
        return (Node) items[index];
    }
}
