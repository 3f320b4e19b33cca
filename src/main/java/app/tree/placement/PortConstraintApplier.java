/*
 * Runs a wrapped PortAssigner on a node, then spreads the resulting port points across the node
 * groups kept by the GroupPlacer reached through the outer PortLayoutContext. On the incoming
 * side, every in-edge gets the relative target point of the first in-edge. For each outgoing edge
 * whose target maps to a grouped representative, each other member's first in-edge gets that
 * edge's relative source point. Members are unhidden while they are edited, then hidden again,
 * leaving the representative unhidden.
 */
package app.tree.placement;

import app.geom.PointD;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.NodeSequence;
import app.tree.Graph;

/**
 * Decorator of a PortAssigner instance that, after delegating, copies the port positions of a node's
 * edges to the edges of the nodes grouped with the other end of those edges.
 */
class PortConstraintApplier implements PortAssigner {
  private final PortAssigner portAssigner;
  private final PortLayoutContext outer;


  PortConstraintApplier(PortLayoutContext outerValue, PortAssigner placer) {
    outer = outerValue;
    portAssigner = placer;
  }

  public void apply(Graph tg, Node node) {
    // Delegate to inner placer
    this.portAssigner.apply(tg, node);

    if (node.inDegree() > 0) {
      // The group data lives in the GroupPlacer that owns the DelegatingPlacer held by the outer
      // context. The representative of the first in-edge's source is looked up with flag false,
      // while out-edge targets use true.
      Node otherEnd = GroupPlacer.getRepresentative(DelegatingPlacer.getOuter(PortLayoutContext.getPlacer(outer)), node.firstInEdge().source(), false);
      if (GroupPlacer.getGroupMembers(DelegatingPlacer.getOuter(PortLayoutContext.getPlacer(outer))).containsKey(otherEnd)) {
        NodeSequence targets =
          (NodeSequence) GroupPlacer.getGroupMembers(DelegatingPlacer.getOuter(PortLayoutContext.getPlacer(outer))).get(otherEnd);
        GroupPlacer.getHider(DelegatingPlacer.getOuter(PortLayoutContext.getPlacer(outer))).unhideNodes(targets, true);
        // Every in-edge is given the first in-edge's target point, so all of them end at the same
        // relative point.
        PointD offset = tg.getTargetPointRel(node.firstInEdge());
        EdgeCursor edges = node.inEdges();
        while (edges.ok()) {
          tg.setTargetPointRel(edges.edge(), offset);
          edges.next();
        }
        // The members are hidden as a whole first and the representative is unhidden afterwards,
        // so it ends up unhidden whether or not it was among the members.
        GroupPlacer.getHider(DelegatingPlacer.getOuter(PortLayoutContext.getPlacer(outer))).hideNodes(targets);
        GroupPlacer.getHider(DelegatingPlacer.getOuter(PortLayoutContext.getPlacer(outer))).unhideNode(otherEnd, true);
      }
    }

    // Copy the out-edges before iterating
    EdgeCursor outgoingEdges = new NodeList(node.outEdges()).edges();
    while (outgoingEdges.ok()) {
      Edge outEdge = outgoingEdges.edge();
      Node otherEnd = GroupPlacer.getRepresentative(DelegatingPlacer.getOuter(PortLayoutContext.getPlacer(outer)), outEdge.target(), true);

      if (GroupPlacer.getGroupMembers(DelegatingPlacer.getOuter(PortLayoutContext.getPlacer(outer))).containsKey(otherEnd)) {
        NodeSequence targets =
          (NodeSequence) GroupPlacer.getGroupMembers(DelegatingPlacer.getOuter(PortLayoutContext.getPlacer(outer))).get(otherEnd);
        GroupPlacer.getHider(DelegatingPlacer.getOuter(PortLayoutContext.getPlacer(outer))).unhideNodes(targets, true);
        PointD offset = tg.getSourcePointRel(outEdge);
        NodeCursor nodes = targets.nodes();
        while (nodes.ok()) {
          Node member = nodes.node();
          if (member != otherEnd) {
            tg.setSourcePointRel(
              member.firstInEdge(),
              offset
            );
          }
          nodes.next();
        }
        GroupPlacer.getHider(DelegatingPlacer.getOuter(PortLayoutContext.getPlacer(outer))).hideNodes(targets);
        GroupPlacer.getHider(DelegatingPlacer.getOuter(PortLayoutContext.getPlacer(outer))).unhideNode(otherEnd, true);
      }

      outgoingEdges.next();
    }
  }
}
