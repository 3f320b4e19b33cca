package app.graph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A node of a {@link Graph}. Its successors come in the order of its out-edges.
 */
public class Node {
    final Graph graph;
    final List in = new ArrayList();
    final List out = new ArrayList();

    Node(Graph graph) {
        this.graph = graph;
    }

    public Graph getGraph() {
        return graph;
    }

    public Edge firstInEdge() {
        return in.isEmpty() ? null : (Edge) in.get(0);
    }

    public int inDegree() {
        return in.size();
    }

    public int outDegree() {
        return out.size();
    }

    public EdgeCursor inEdges() {
        return new EdgeCursor(in);
    }

    public EdgeCursor outEdges() {
        return new EdgeCursor(out);
    }

    public NodeCursor successors() {
        List result = new ArrayList();
        for (int i = 0; i < out.size(); i++) {
            result.add(((Edge) out.get(i)).target);
        }
        return new NodeCursor(result);
    }

    public NodeCursor predecessors() {
        List result = new ArrayList();
        for (int i = 0; i < in.size(); i++) {
            result.add(((Edge) in.get(i)).source);
        }
        return new NodeCursor(result);
    }

    /**
     * Returns the edge from the given node to this node, or null.
     */
    public Edge getEdgeFrom(Node source) {
        for (int i = 0; i < in.size(); i++) {
            if (((Edge) in.get(i)).source == source) {
                return (Edge) in.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the edge from this node to the given node, or null.
     */
    public Edge getEdgeTo(Node target) {
        return target.getEdgeFrom(this);
    }

    /**
     * Reorders the out-edges, and so the successors, by the comparator of edges; they take their
     * ranks anew in that order, so that one put back keeps its place.
     */
    public void sortOutEdges(Comparator c) {
        int[] ranks = new int[out.size()];
        for (int i = 0; i < ranks.length; i++) {
            ranks[i] = ((Edge) out.get(i)).rank;
        }
        Arrays.sort(ranks);
        out.sort(c);
        for (int i = 0; i < ranks.length; i++) {
            ((Edge) out.get(i)).rank = ranks[i];
        }
    }
}
