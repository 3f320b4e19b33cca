/*
 * Places a parent's children in two parts. Children rejected by the graph's NODE_FILTER provider
 * are moved under a temporary 1x1 helper node, and that block is placed together with the accepted
 * children. place reroutes the edges, scans columns in placeNodes and restores the graph in
 * removeHelperNode, so the helper exists only during place. The scan reads the left and right rows
 * of the helper's first child, shifts the row for each accepted child, and marks kind 4 through
 * placeRange.
 */
package app.tree.placement;

import app.geom.Offset;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeIntMap;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.tree.NodeBounds;

/**
 * Placer that moves the children not accepted by a filter under a temporary
 * helper node and places them as one block.
 */
class SubtreePlacer extends AbstractPlacer {

  private Node helperNode;
  private Node parent;
  private LayoutContext context;
  private NodeMap nodeFilter;

  private boolean placeSiblings(NodeCursor nodes) {
    NodeList placeList = new NodeList();
    // Without a filter nothing is rerouted, and place does no work.
    if (this.nodeFilter == null) {
      return false;
    }
    // collect the edges to all children that the filter does not mark
    while (nodes.ok()) {
      final Node node = nodes.node();
      if (!this.nodeFilter.getBool(node)) {
        // Only the parent-to-child edges of rejected children are collected, but the helper is
        // created even when none is rejected.
        placeList.add(node.getEdgeFrom(parent));
      }
      nodes.next();
    }
    final Edge[] placeEdges = placeList.toEdgeArray();
    helperNode = context.getGraph().createNode();
    NodeBounds bounds = context.getGraph().getNodeLayout(helperNode);
    bounds.setSize(1,1);
    bounds.setLocation(0, 0);
    for (int i = 0; i < placeEdges.length; i++) {
      final Edge edge = placeEdges[i];
      // Each collected edge now starts at the helper and keeps its target; the new
      // parent-to-helper edge puts the rejected children one level further down.
      context.getGraph().changeEdge(edge, helperNode, edge.target());
    }
    context.getGraph().createEdge(parent, helperNode);
    return true;
  }

  /**
   * @see AbstractPlacer#place(Node,IntRow,IntRow,IntRow[],LayoutContext)
   */
  public void place(Node parent, IntRow left, IntRow right, IntRow[] ps, LayoutContext context) {
    this.context = context;
    this.parent = parent;
    nodeFilter = context.getGraph().getDataProvider(HelperKeys.NODE_FILTER);
    if (placeSiblings(parent.successors())) {
      // After rerouting, the parent's successors are its accepted children plus the helper, which
      // is why outDegree sizes the array.
      final Node[] nodes = new Node[parent.outDegree()];
      int i = 0;
      NodeCursor nc = parent.successors();
      for (; nc.ok(); nc.next(), i++) {
        nodes[i] = nc.node();
      }
      placeNodes(nodes, left, right, ps);
      removeHelperNode();
    }
  }

  private void placeNodes(Node[] nodes, IntRow left, IntRow right,
                          IntRow[] ps) {
    final int minOffset = minOffset();
    final Offset portOffset = context.getPortOffset(parent);

    for (int x = minOffset; x < context.getWidth(); x++) {
      int parentUpper = offsetOf(x);
      if (parentUpper > context.getHeight()) {
        continue;
      }
      if (parentUpper == 0) {
        parentUpper = (int)portOffset.getY();
      }
      int parentLower = getOffset(parentUpper);
      if (parentLower >= context.getWidth()) {
        continue;
      }
      for (int k = 0; k < nodes.length; k++) {
        // If the node is the helper node, simply ignore it
        if (nodes[k] == helperNode) {
          continue;
        }
        final IntRow locLow = context.getLeftRow(nodes[k]);
        // Shifts accumulate across the children: from row 2, shifts 1 and 3 give 3 and then 6, and
        // each later child is read at the shifted row.
        parentUpper +=  context.getShift(nodes[k], x, null);
        // A child whose shifted row reaches the height leaves parentLower unchanged, but its shift
        // stays in parentUpper.
        if (parentUpper >= context.getHeight()) {
          continue;
        }
        parentLower = (int)Math.max(parentLower, locLow.getValue(
                                        parentUpper) + portOffset.getX());
      }
      if (parentUpper >= context.getHeight() ||
          parentLower >= context.getWidth()) {
        continue;
      }
      placeRange(parentUpper, parentLower, right, left, ps);
    }
  }

  /**
   * @see AbstractPlacer#assignPosition
   */
  public void assignPosition(Node node, Offset portOffset, LayoutContext context) {
    final IntRow locLeft = context.getLeftRow(node);
    final IntRow locRight = context.getRightRow(node);
    // The right row is read at the port's x and the left row at that result; the offset stores the
    // two in reversed order, as (low, up).
    final int up = locRight.getValue((int)portOffset.getX());
    final int low = locLeft.getValue(up);
    final IntRow[] ps = context.getSideRows(node);
    final int side = ps[leftIndex].getValue(low);
    context.setPlacement(node, side);
    context.setOffset(node, new Offset(low, up));

    if (side == 3) {
      final NodeIntMap locMap = context.getAssignments(low, node);
      NodeCursor nc = node.successors();
      while (nc.ok()) {
        final Node child = nc.node();
        context.setAssignment(child, locMap.getInt(child));
        nc.next();
      }
    }
  }

  /**
   * @see AbstractPlacer#getKind()
   */
  public int getKind() {
    return 4;
  }

  private int offsetOf(final int x) {
    int offset = 0;
    // right row value of the helper node's child
    if (helperNode.successors().ok()) {
      offset = context.getRightRow(helperNode.successors().node()).getValue(x);
    }
    // Integer.MAX_VALUE maps to the height, which the later checks in placeNodes treat as out of
    // range.
    if (offset == Integer.MAX_VALUE) {
      return context.getHeight();
    } else {
      return offset;
    }
  }

  private void removeHelperNode() {
    if (helperNode == null) {
      return;
    }
    final EdgeCursor edges = helperNode.outEdges();
    while (edges.ok()) {
      final Edge edge = edges.edge();
      // The helper's children go back under the parent before the helper and its incoming edge are
      // removed.
      context.getGraph().changeEdge(edge, parent, edge.target());
      edges.next();
    }
    context.getGraph().removeEdge(parent.getEdgeTo(helperNode));
    context.getGraph().removeNode(helperNode);
  }

  private int minOffset() {
    int min = Integer.MAX_VALUE;
    if (helperNode.successors().ok()) {
      final IntRow locLeft = context.getLeftRow(helperNode.successors().node());
      for (int y = 0; y < locLeft.getSize(); y++) {
        min = Math.min(min, locLeft.getValue(y));
      }
      return min;
    }
    return 0;
  }

  private int getOffset(int y) {
    // left row value of the helper node's child
    if (helperNode.successors().ok()) {
      return context.getLeftRow(helperNode.successors().node()).getValue(y);
    }
    return 0;
  }


  /**
   * place overwrites both parent and nodeFilter, so values set here are replaced on the next call
   * to place.
   */
  public void setParent(Node parent) {
    this.parent = parent;
  }

  public void setNodeFilter(NodeMap nodeFilter) {
    this.nodeFilter = nodeFilter;
  }

}
