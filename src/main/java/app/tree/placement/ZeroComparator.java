package app.tree.placement;

import java.util.Comparator;

/**
 * Comparator that simply returns 0.
 */
final class ZeroComparator implements Comparator {

  /**
   * @see java.util.Comparator#compare(Object, Object)
   */
  public int compare(final Object object1, final Object object2) {
    // Every pair compares equal, so a stable sort using this keeps the input order.
    return 0;
  }
}
