package diagram.base;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A directed graph. Nodes and edges are kept in index order; every node keeps its in-edges and
 * out-edges in insertion order. A removed edge keeps its ends and can be inserted again.
 */
public class GraphView
{
    private final List<Node> nodes = new ArrayList<>();
    private final List<Edge> edges = new ArrayList<>();

    public int nodeCount()
    {
        return nodes.size();
    }

    public int edgeCount()
    {
        return edges.size();
    }

    public Node createNode()
    {
        Node v = new Node(this, nodes.size());
        nodes.add(v);
        return v;
    }

    public Edge createEdge(Node source, Node target)
    {
        Edge e = new Edge(source, target);
        reInsertEdge(e);
        return e;
    }

    /**
     * Appends a removed edge again, at the end of the edges and of its ends' edge lists.
     */
    public void reInsertEdge(Edge e)
    {
        e.index = edges.size();
        edges.add(e);
        e.source.out.add(e);
        e.target.in.add(e);
    }

    public boolean contains(Edge e)
    {
        return e.index >= 0 && e.index < edges.size() && edges.get(e.index) == e;
    }

    public void removeEdge(Edge e)
    {
        edges.remove(e.index);
        for (int i = e.index; i < edges.size(); i++) {
            edges.get(i).index = i;
        }
        e.index = -1;
        e.source.out.remove(e);
        e.target.in.remove(e);
    }

    public void deleteEdge(Edge e)
    {
        removeEdge(e);
    }

    /**
     * Removes the node together with its edges.
     */
    public void removeNode(Node v)
    {
        while (!v.in.isEmpty()) {
            removeEdge(v.in.get(0));
        }
        while (!v.out.isEmpty()) {
            removeEdge(v.out.get(0));
        }
        nodes.remove(v.index);
        for (int i = v.index; i < nodes.size(); i++) {
            nodes.get(i).index = i;
        }
        v.index = -1;
    }

    /**
     * Gives the edge new ends; it moves to the end of their edge lists and keeps its index.
     */
    public void changeEdge(Edge e, Node source, Node target)
    {
        e.source.out.remove(e);
        e.target.in.remove(e);
        e.source = source;
        e.target = target;
        source.out.add(e);
        target.in.add(e);
    }

    /**
     * The cursor runs over a snapshot, so removing its current node does not disturb it.
     */
    public NodeCursor nodes()
    {
        return new NodeCursor(nodes.toArray());
    }

    public NodeCursor nodeCursor()
    {
        return nodes();
    }

    public Node[] nodeArray()
    {
        return nodes.toArray(new Node[0]);
    }

    public EdgeCursor edgeCursor()
    {
        return new EdgeCursor(edges.toArray());
    }

    public Edge[] getEdgeArray()
    {
        return edges.toArray(new Edge[0]);
    }

    public NodeIntMap createNodeIntMap()
    {
        return new NodeIntMap();
    }

    public EdgeMap createEdgeMap()
    {
        return new EdgeMap();
    }

    public void disposeMap(NodeIntMap map)
    {
        map.clear();
    }

    /**
     * Puts the nodes in the given order at once and renumbers them.
     */
    public void addCleanup(Comparator<? super Node> order)
    {
        nodes.sort(order);
        for (int i = 0; i < nodes.size(); i++) {
            nodes.get(i).index = i;
        }
    }
}
