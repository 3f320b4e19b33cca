package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A directed graph whose nodes keep their in- and out-edges in order. Each change is reported to the
 * registered {@link GraphListener}s as a {@link GraphEvent}.
 */
public class Graph {
    final List nodes = new ArrayList();
    final List edges = new ArrayList();
    private final List listeners = new ArrayList();
    private boolean collapsed;
    /** The rank the next new edge gets; edges keep their place among their nodes' edges by rank. */
    private int nextRank;

    public Node createNode() {
        Node n = new Node(this);
        nodes.add(n);
        fireGraphEvent(GraphEvent.NODE_CREATED, n);
        return n;
    }

    public Edge createEdge(Node source, Node target) {
        Edge e = new Edge(this, source, target);
        e.rank = nextRank++;
        link(e);
        fireGraphEvent(GraphEvent.EDGE_CREATED, e);
        return e;
    }

    /**
     * Removes the node and, before it, each of its edges.
     */
    public void removeNode(Node n) {
        ArrayList incident = new ArrayList(n.in);
        incident.addAll(n.out);
        for (int i = 0; i < incident.size(); i++) {
            removeEdge((Edge) incident.get(i));
        }
        nodes.remove(n);
        fireGraphEvent(GraphEvent.NODE_REMOVED, n);
    }

    public void reInsertNode(Node n) {
        nodes.add(n);
        fireGraphEvent(GraphEvent.NODE_REINSERTED, n);
    }

    public void removeEdge(Edge e) {
        e.source.out.remove(e);
        e.target.in.remove(e);
        edges.remove(e);
        fireGraphEvent(GraphEvent.EDGE_REMOVED, e);
    }

    public void reInsertEdge(Edge e) {
        link(e);
        fireGraphEvent(GraphEvent.EDGE_REINSERTED, e);
    }

    /**
     * Gives the edge new end nodes; it keeps its place in the graph's edge order and, by its rank,
     * among the new ends' edges.
     */
    public void changeEdge(Edge e, Node source, Node target) {
        e.source.out.remove(e);
        e.target.in.remove(e);
        e.source = source;
        e.target = target;
        insert(source.out, e);
        insert(target.in, e);
        fireGraphEvent(GraphEvent.EDGE_CHANGED, e);
    }

    public void reverseEdge(Edge e) {
        changeEdge(e, e.target, e.source);
        fireGraphEvent(GraphEvent.EDGE_REVERSED, e);
    }

    /**
     * Expands a collapsed graph; listeners are told only of a change.
     */
    public void expand() {
        if (collapsed) {
            collapsed = false;
            fireGraphEvent(GraphEvent.EXPANDED, this);
        }
    }

    /**
     * Collapses an expanded graph; listeners are told only of a change.
     */
    public void collapse() {
        if (!collapsed) {
            collapsed = true;
            fireGraphEvent(GraphEvent.COLLAPSED, this);
        }
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean contains(Object item) {
        return item instanceof Edge ? edges.contains(item) : nodes.contains(item);
    }

    public NodeCursor nodes() {
        return new NodeCursor(nodes);
    }

    public EdgeCursor edges() {
        return new EdgeCursor(edges);
    }

    public void addGraphListener(GraphListener l) {
        listeners.add(l);
    }

    public void removeGraphListener(GraphListener l) {
        listeners.remove(l);
    }

    /**
     * Tells every listener of a change; a listener may remove itself while it is told.
     */
    protected void fireGraphEvent(int type, Object data) {
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            ((GraphListener) ls[i]).onGraphEvent(new GraphEvent(this, type, data));
        }
    }

    private void link(Edge e) {
        insert(e.source.out, e);
        insert(e.target.in, e);
        insert(edges, e);
    }

    /**
     * Puts the edge before the edges of higher rank at the list's end, so that an edge put back
     * stands where it stood.
     */
    private static void insert(List list, Edge e) {
        int i = list.size();
        while (i > 0 && ((Edge) list.get(i - 1)).rank > e.rank) {
            i--;
        }
        list.add(i, e);
    }
}
