package app.tree.placement;

import app.geom.PointD;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.tree.Graph;

/**
 * A default implementation of a edge focused variant to place ports at each custom node.
 */
class PortPlacement implements PortAssigner {
  /**
   * placeAlongEdge compares portMode against these MODE_ constants, so they must keep the same
   * values as the PORT_ constants.
   */
  static final byte MODE_DEFAULT= 0;
  static final byte MODE_LEFT = 1;
  static final byte MODE_RIGHT = 2;
  static final byte MODE_AUTO = 3;

  static final byte PORT_DEFAULT = 0; 
  static final byte PORT_LEFT = 1;
  static final byte PORT_RIGHT  =2;
  static final byte PORT_AUTO=3;
  private final byte sideMode;
  private final byte portMode;
  

  PortPlacement(byte sideMode, byte portMode) {
    this.sideMode = sideMode;
    this.portMode = portMode;
  }

  /**
   * Applies the appropriate style of port placement (determined by the NodePlacer in use)
   * to a certain node.
   */
  public void apply(Graph tg, Node node) {
    NodeValue nodePlacer = (NodeValue) tg.getDataProvider(
      NodeDataKeys.NODE_PLACER
    ).get(node);

    // DEFAULT is used when the node's placer is not a PlacerBase, and that includes null.
    Direction side = Direction.DEFAULT;
    if (nodePlacer instanceof PlacerBase) {
      side = ((PlacerBase)nodePlacer).getDirection();
    }

    final NodeSize size = new NodeSize(side.getOrientation(), tg.getNodeLayout(node));

    // Only the first in-edge gets a target port.
    if (node.inDegree() > 0) {
      placeOnSide(node, tg, size);
    }
    if (node.outDegree() > 0) {
      placeAlongEdge(node, tg, size);
    }
  }

  /**
   * Places a port on a side of a node, using the node placer as reference.
   */
protected void placeOnSide(Node node, Graph tg, NodeSize size) {
  final Edge edge = node.firstInEdge();
  byte mode = sideMode;
  
  if (MODE_AUTO == sideMode) {
    // Alternate the side with the edge's position among the source's out-edges
    boolean left = true;
    Node otherEnd = edge.source();
    EdgeCursor toPrev = otherEnd.outEdges();
    while(toPrev.ok()) {
      if(toPrev.edge().target() != node) {
	left = !left;
      } else {
	break;
      }
      toPrev.next();
    }
    if(left) {
      mode = MODE_LEFT;
    } else {
      mode = MODE_RIGHT;
    }
  }
  
  switch (mode) {
  case MODE_LEFT:
    tg.setTargetPointRel(edge, new PointD(
      0.5d*size.getWidth(),
      0d
    ));
    return;
  case MODE_RIGHT:
    tg.setTargetPointRel(edge, new PointD(
      -0.5d*size.getWidth(),
      0d
    ));
    return;
  // DEFAULT and any unknown mode fall through to the top-centre point (0, -height/2).
  default:
  }

  tg.setTargetPointRel(edge, new PointD(
    0d,
    -0.5d*size.getHeight()
  ));
}

/**
 * Places a port on each adjacent edge, using the node placer as a guide.
 */
protected void placeAlongEdge(Node node, Graph tg, NodeSize size) {
    if (MODE_DEFAULT == portMode) {
      PointD location = new PointD(
        0d,
        0.5d*size.getHeight()
      );
      EdgeCursor ec = node.outEdges();
      while (ec.ok()) {
        tg.setSourcePointRel(ec.edge(), location);
        ec.next();
      }
      return;
    }
    if (MODE_AUTO == portMode) {
      int n = node.outDegree();
      double width = size.getWidth();
      double xStart = -0.5d*width;
      double xEnd=  0.5d*width;
      // Ports are spaced evenly without touching the corners. For example, width 40 with three
      // edges gives a step of 10. In AUTO mode the edges go in order to -10, +10 and then 0.
      double xDelta = width/(n+1d);
      double y = 0.5d*size.getHeight();

      int counter = 0;
      EdgeCursor ec = node.outEdges();
      while (ec.ok()) {
        // Automatic placement of outgoing edges, alternating from both ends
	if((counter%2) == 0) {
	  int k = counter/2 + 1;
          tg.setSourcePointRel(ec.edge(), new PointD(xStart+k*xDelta, y));
	} else {
	  int k = (counter +1)/2;
          tg.setSourcePointRel(ec.edge(), new PointD(xEnd-k*xDelta, y));
	}
        counter++;
        ec.next();
      }
      return;      
    } 

    int n = node.outDegree();
    double width = size.getWidth();
    double xStart = -0.5d*width;
    double xDelta = width/(n+1d);

    if (MODE_RIGHT == portMode) {
      // RIGHT mirrors the order, so ports run from right to left. Any other mode runs from left to
      // right.
      xStart *= -1;
      xDelta *= -1;
    }

    double y = 0.5d*size.getHeight();

    // Starting at 1 keeps the first port one step away from the corner.
    int counter = 1;
    EdgeCursor ec = node.outEdges();
    while (ec.ok()) {
      tg.setSourcePointRel(ec.edge(), new PointD(xStart+counter*xDelta, y));
      counter++;
      ec.next();
    }
  }
}
