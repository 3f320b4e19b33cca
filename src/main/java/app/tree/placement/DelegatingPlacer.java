package app.tree.placement;

import app.graph.EdgeSettings;
import app.graph.Node;
import app.graph.NodeMap;
import app.tree.Graph;

/**
 * Layout style that wraps around another arbitrary NodePlacer instance.
 * All calculations are locally delegated to the wrapped placer.
 */
class DelegatingPlacer extends PlacerBase {

  private final NodeValue nodePlacer;
  private final GroupPlacer outer;


  public DelegatingPlacer(final GroupPlacer outer,
      final NodeValue nodePlacer,
      final Direction defaultChildPosition) {
    super(defaultChildPosition);
    this.outer = outer;
    this.nodePlacer = nodePlacer;
  }


  /**
   * @see app.tree.placement.PlacerBase#applyLayout(app.graph.Node,app.graph.EdgeSettings)
   */
  public void applyLayout(Node node, EdgeSettings portAllocations) {
    // Layout is done entirely by the wrapped placer.
    nodePlacer.applyLayout(node, portAllocations);
  }

  /**
   * This always throws, because the wrapped placer supplies the connector. Callers must not reach
   * it.
   */
  protected byte getChildConnector(Node parent) {
    throw new UnsupportedOperationException(
        "This method should not be reached since the wrapped NodePlacer determines the child connector."
    );
  }

  /** Recursively calculates the layout of the given subgraph.
   */
  public PlacementResult placeChildren(final NodeMap outputDescriptors,
				       final NodeMap reverseOutputDescriptors,
               final Graph graph,
               final Node root,
                                                                            final byte actualChildConnector) {
    // The output descriptors are wrapped together with this placer before they are passed on.
    MapWrapper mapWrapper = new MapWrapper( this, outputDescriptors );
    return nodePlacer.placeChildren(mapWrapper,
                                             reverseOutputDescriptors,
                                             graph,
                                             root,
                                             actualChildConnector);
  }

  /**
   * @see app.tree.placement.PlacerBase#createPlacement(Node,byte)
   */
  protected SubtreePlacement createPlacement(final Node root, final byte childConnector) {
    // This always throws, because the wrapped placer builds the subtree placement.
    throw new UnsupportedOperationException("This method should not be reached since the wrapped NodePlacer places the subtree.");
  }

  /**
   * Creates a SubtreeLayouter that wraps the one created by the wrapped node placer.
   * @return a SubtreeLayouter instance responsible for handling the given subtree for layout calculation
   */
  public SubtreeLayouter createLayouter(final NodeDataKeys dataContainer, final Graph graph, final Node root) {
    // The wrapped placer's layouter is wrapped for port handling and is given this placer's
    // direction, not the wrapped one's.
    return new PortLayoutContext(this, nodePlacer.createLayouter(dataContainer, graph, root), dataContainer, graph, root, direction);
  }

  /**
   * Static accessor that PortConstraintApplier uses to reach the group placer.
   */
  static GroupPlacer getOuter(DelegatingPlacer placer) {
    return placer.outer;
  }
}
