package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of nodes.
 */
public class NodeSequence {
    private final List nodes = new ArrayList();

    /**
     * Copies the nodes the cursor has left.
     */
    public NodeSequence(NodeCursor nc) {
        for (; nc.ok(); nc.next()) {
            nodes.add(nc.node());
        }
    }

    public Node firstNode() {
        return nodes.isEmpty() ? null : (Node) nodes.get(0);
    }

    public Node[] toNodeArray() {
        return (Node[]) nodes.toArray(new Node[nodes.size()]);
    }

    public NodeCursor nodes() {
        return new NodeCursor(nodes);
    }
}
