package app.tree.placement;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeSequence;
import app.tree.Graph;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps groups of nodes behind a representative, the group's first node, and hides the other
 * members while placers work on the graph.
 */
class GroupPlacer {
    private final Map sourceRepresentatives = new HashMap();
    private final Map targetRepresentatives = new HashMap();
    private final Map groupMembers = new HashMap();
    private final Hider hider;

    GroupPlacer(Graph graph) {
        hider = new Hider(graph);
    }

    /**
     * Groups the nodes, as edge targets (children of one parent) or as edge sources, and hides
     * all but the representative.
     */
    void group(NodeSequence members, boolean targets) {
        Node representative = members.firstNode();
        for (NodeCursor nc = members.nodes(); nc.ok(); nc.next()) {
            (targets ? targetRepresentatives : sourceRepresentatives).put(nc.node(), representative);
        }
        groupMembers.put(representative, members);
        hider.hideNodes(members);
        hider.unhideNode(representative, true);
    }

    /** Wraps a placer so that it works inside this group placer. */
    DelegatingPlacer createPlacer(NodeValue placer, Direction direction) {
        return new DelegatingPlacer(this, placer, direction);
    }

    /** Returns the representative of the node's target or source group, or null. */
    static Node getRepresentative(GroupPlacer placer, Node node, boolean target) {
        return (Node) (target ? placer.targetRepresentatives : placer.sourceRepresentatives).get(node);
    }

    /** Representative to the NodeSequence of its group, the representative included. */
    static Map getGroupMembers(GroupPlacer placer) {
        return placer.groupMembers;
    }

    static Hider getHider(GroupPlacer placer) {
        return placer.hider;
    }

    /**
     * Removes nodes with their edges from the graph and puts them back.
     */
    static class Hider {
        private final Graph graph;
        private final List hiddenEdges = new ArrayList();

        Hider(Graph graph) {
            this.graph = graph;
        }

        void hideNodes(NodeSequence nodes) {
            for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
                Node node = nc.node();
                if (graph.contains(node)) {
                    for (EdgeCursor ec = node.inEdges(); ec.ok(); ec.next()) {
                        hiddenEdges.add(ec.edge());
                    }
                    for (EdgeCursor ec = node.outEdges(); ec.ok(); ec.next()) {
                        hiddenEdges.add(ec.edge());
                    }
                    graph.removeNode(node);
                }
            }
        }

        void unhideNodes(NodeSequence nodes, boolean withEdges) {
            for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
                unhideNode(nc.node(), withEdges);
            }
        }

        /** Puts the node back and, if asked, each hidden edge whose both ends are back. */
        void unhideNode(Node node, boolean withEdges) {
            if (!graph.contains(node)) {
                graph.reInsertNode(node);
            }
            if (withEdges) {
                hiddenEdges.removeIf(o -> {
                    Edge e = (Edge) o;
                    boolean back = graph.contains(e.source()) && graph.contains(e.target());
                    if (back) {
                        graph.reInsertEdge(e);
                    }
                    return back;
                });
            }
        }
    }
}
