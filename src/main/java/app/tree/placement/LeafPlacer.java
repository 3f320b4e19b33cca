/*
 * Records which rows of a parent's layout this leaf-style placement can occupy, then reads a
 * child's stored rows back into its side and offset. place scans the rows below the parent's port
 * and sums the children's spans in each row; where the total fits the width, it calls placeRange,
 * which writes kind 0 into the side rows. assignPosition later looks up those rows through the
 * same LayoutContext.
 */
package app.tree.placement;

import app.geom.Offset;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeIntMap;
import app.graph.NodeSequence;

class LeafPlacer extends AbstractPlacer {

  /**
   * Context from the most recent place call; it is null until place runs, and getContext returns
   * it.
   */
  private LayoutContext context;

  /**
   * @see AbstractPlacer#place(Node,IntRow,IntRow,IntRow[],LayoutContext)
   */
  public void place(Node parent, IntRow left,
                    IntRow right, IntRow[] ps, LayoutContext context) {
    this.context = context;
    installComparator(context, parent, new ComparatorFactory(this, null));
    final Offset portOffset = context.getPortOffset(parent);
    final int nodeUpper = (int)portOffset.getX();
    int childLower = (int)portOffset.getY();
    final Node[] nodes = new NodeSequence(parent.successors()).toNodeArray();
    final IntRow[] widths = new IntRow[nodes.length];
    final IntRow[] heights = new IntRow[nodes.length];
    context.fillRows(nodes, heights, widths);
    // Rows start just below the port's y: with port y 1 and height 5, k runs 2, 3 and 4.
    for (int k = childLower + 1; k < context.getHeight(); k++) {
      int span;
      int nextFree = 0;
      int rowLower = childLower;
      for (int j = 0; j < nodes.length; j++) {
        span = context.getSpan(nodes[j], k - childLower,
                                  widths[j]);
        nextFree += span;
        // Only children whose running span total still fits the width raise rowLower. With spans 3
        // and 4 and width 10, both count, since 3 and 7 are under 10.
        if (nextFree < context.getWidth()) {
          rowLower = Math.max(heights[j].getValue(
                                span) + childLower,
                             rowLower);
        }
      }
      // The marked range never starts left of the parent's port x.
      nextFree = Math.max(nextFree, nodeUpper);

      if (nextFree < context.getWidth() &&
          rowLower < context.getHeight()) {
        // A row is marked only once the lowest row reached by the children is at most k.
        if (rowLower > k) {
          continue;
        }
        placeRange(rowLower, nextFree, right, left, ps);
      }
    }
  }


  /**
   * @see AbstractPlacer#assignPosition
   */
  public void assignPosition(Node node, Offset portOffset, LayoutContext context) {
    final IntRow locLeft = context.getLeftRow(node);
    final IntRow locRight = context.getRightRow(node);
    final IntRow[] ps = context.getSideRows(node);
    final Offset parentPort = context.getPortOffset(node.predecessors().node());
    // down must not be negative, because getValue clamps only indices past the end and a negative
    // index throws.
    final int down = (int) (portOffset.getY() - parentPort.getY());
    final int up = locLeft.getValue(down);
    final int low = locRight.getValue(up);
    final int side = ps[rightIndex].getValue(low);
    // Side 3 also gives each child the assignment the context stores for this node at position up.
    if (side == 3) {
      final NodeIntMap subGraphMap = context.getAssignments(up, node);
      //for all children: get directions from the subgraph map
      NodeCursor nc = node.successors();
      while (nc.ok()) {
        final Node child = nc.node();
        context.setAssignment(child, subGraphMap.getInt(child));
        nc.next();
      }
    }
    context.setPlacement(node, side);
    context.setOffset(node, new Offset(up, low));
  }

  /**
   * @see AbstractPlacer#getKind()
   */
  public int getKind() {
    return 0;
  }

  static LayoutContext getContext(LeafPlacer placer) {
    return placer.context;
  }

}
