package app.tree.placement;

import app.geom.PointD;
import app.graph.Node;
import app.graph.NodeMap;
import app.tree.Graph;
import app.tree.NodeBounds;
import app.util.AbstractMapping;

/**
 * Predicate on nodes that transforms the offset between a node and its parent
 * with the direction of the parent's placer and checks that its y value is positive.
 */
public final class DirectionPredicate extends AbstractMapping {

  private NodeMap placers;


  public DirectionPredicate(NodeMap map) {
    placers = map;
  }

  /**
   * Only the first in-edge counts as the parent link, so the node needs at least one in-edge. The
   * result is false when the parent's entry in the map is not a PlacerBase.
   */
  public boolean getBool(final Object key) {
    final Node node = (Node)key;
    final Node parent = node.firstInEdge().source();
    final Graph graph = (Graph)node.getGraph();
    final NodeBounds bounds = graph.getNodeLayout(node);
    final NodeBounds parentBounds = graph.getNodeLayout(parent);
    // The offset points from the node to its parent. For example, a node at (10,40) with its
    // parent at (10,0) gives (0,-40).
    final PointD relativeLocation = new PointD(
        parentBounds.getX() - bounds.getX(),
        parentBounds.getY() - bounds.getY()
    );
    final Object value = placers.get(parent);
    return value instanceof PlacerBase &&
           PlacerBase.transform(
          ((PlacerBase)value).getDirection(),
          relativeLocation).getY() > 0.0d;
  }
}
