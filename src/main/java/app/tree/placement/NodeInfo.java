package app.tree.placement;

import app.graph.Node;

/**
 * Contains the main and some helper nodes of a layout.
 */
class NodeInfo {

  /**
   * These values match leftIndex 0 and rightIndex 1 in AbstractPlacer.
   */
  public static final int SIDE_LEFT = 0;
  public static final int SIDE_RIGHT = 1;

  /** The current main node. */
  private Node mainNode;
  /**
   * All node fields stay null until they are set, and the getters return null before that.
   */
  private Node prevNode;
  private Node nextNode;
  private Node highNode;
  private Node lowNode;
  private Node lastNode;
  private Node anchorNode;
  /**
   * Depth is fixed at construction and has no setter.
   */
  private int depth;
  /** Number of child nodes. */
  private int count;
  /**
   * Owning strategy, fixed at construction.
   */
  private final LayoutOwner outer;

  /**
   * Creates a new instance of NodeInfo.
   * @param strategy the owning instance
   * @param depth the depth
   */
  public NodeInfo(final LayoutOwner strategy, final int depth) {
    outer = strategy;
    this.depth = depth;
  }

  /**
   * Returns the previous node.
   * @return the previous node of the current subgraph
   */
  Node getPrevNode() {
    return prevNode;
  }

  /**
   * Sets the previous node.
   */
  void setPrevNode(final Node pNode) {
    this.prevNode = pNode;
  }

  /**
   * Sets the next node.
   * @param aNode the next node of the current subgraph
   */
  void setNextNode(Node aNode) {
    nextNode = aNode;
  }

  /**
   * Returns the next node.
   */
  Node getNextNode() {
    return nextNode;
  }

  /**
   * Returns the highest node.
   * @return the highest node of the current subgraph
   */
  Node getHighNode() {
    return highNode;
  }

  /**
   * Sets the highest node.
   * @param node the highest node of the current subgraph
   */
  void setHighNode(final Node node) {
    this.highNode = node;
  }

  /**
   * Returns the lowest node.
   * @return the lowest node of the current subgraph
   */
  Node getLowNode() {
    return lowNode;
  }

  /**
   * Sets the lowest node.
   * @param node the lowest node of the current subgraph
   */
  void setLowNode(Node node) {
    lowNode = node;
  }

  /**
   * Returns the last node.
   * @return the last node of the current subgraph
   */
  Node getLastNode() {
    return lastNode;
  }

  /**
   * Sets the last node.
   * @param node the last node of the current subgraph
   */
  void setLastNode(Node node) {
    this.lastNode = node;
  }

  /**
   * Returns the anchor node.
   * @return the anchorNode of the current subgraph
   */
  Node getAnchorNode() {
    return anchorNode;
  }

  /**
   * Sets the anchor node.
   * @param node the anchorNode of the current subgraph
   */
  void setAnchorNode(Node node) {
    this.anchorNode = node;
  }

  /**
   * Returns the main node.
   * @return the mainNode of the current subgraph
   */
  Node getMainNode() {
    return mainNode;
  }

  /**
   * Sets the main node.
   * @param node the mainNode of the current subgraph
   */
  void setMainNode(Node node) {
    mainNode = node;
  }
  /**
   * Returns the number of child nodes.
   * @return the node count of a subgraph
   */
  int getCount() {
    return count;
  }

  /**
   * Sets the number of nodes.
   */
  void setCount(final int c) {
    this.count = c;
  }

  /**
   * Returns the depth.
   * @return the depth
   */
  int getDepth() {
    return depth;
  }
}
