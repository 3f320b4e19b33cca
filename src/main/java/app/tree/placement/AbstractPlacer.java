package app.tree.placement;

import app.geom.Offset;
import app.graph.Node;
import app.graph.NodeMap;
import java.util.Comparator;

/**
 * Abstract superclass for layout calculators.
 */
abstract class AbstractPlacer {

  /**
   * The index of the left side in the side list.
   */
  int leftIndex = 0;

  /**
   * The index of the right side in the side list.
   */
  int rightIndex = 1;

  /**
   * Starts false, so installComparator always sorts until this is set.
   */
  private boolean ready = false;

  public boolean getReady() {
    return ready;
  }

  public void setReady(boolean ready) {
    this.ready = ready;
  }

  /** Places the children of the given node. */
  abstract void place(Node node, IntRow left, IntRow right,
                      IntRow[] ps, LayoutContext context);

  /** Passes the given comparator for the children of the given parent node to the
   * context's child sorter, unless no comparator is registered for the parent and
   * this placer is ready.
   */
  protected void installComparator(final LayoutContext context,
                                   final Node parent,
                                   final Comparator factory) {
    // A registered comparator only decides whether sorting happens. The sorter always receives the
    // factory that was passed in.
    final NodeMap comparators = context.getComparatorMap();
    Comparator comparator = null;
    if (comparators != null &&
        comparators.get(parent) != null) {
      comparator = (Comparator) comparators.get(parent);
    }
    // nothing to do when no comparator is registered and the placer is ready
    if (comparator == null && getReady()) {
      return;
    }
    context.getChildSorter()
    .sort(parent, null, factory);
  }

  /** Update the row descriptions for adapting to the new coordinates.
   */
  public void placeRange(int u, int rowLower, IntRow left, IntRow right,
                          IntRow[] ps) {
    int x;
    //Left 
    for (x = rowLower; x < left.getSize() && u < left.getValue(x); x++) {
      ps[leftIndex].setValue(x, this.getKind());
      left.setValue(x, Math.min(u, left.getValue(x)));
    }
    //Right
    for (x = u; x < right.getSize() && rowLower < right.getValue(x); x++) {
      ps[rightIndex].setValue(x, this.getKind());
      right.setValue(x, Math.min(rowLower, right.getValue(x)));
    }
  }

  /**
   * Transfers the layout information for a single node into the datastructures that will
   * be accessed by the rest of the program.
   */
  abstract void assignPosition(Node node, Offset offset, LayoutContext context);

  /** Returns the kind of this placer. */
  abstract int getKind();
}
