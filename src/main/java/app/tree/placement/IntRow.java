package app.tree.placement;

/**
 * Datastructure, that saves offsets of a layout.
 */
class IntRow {

  private int[] layout;

  /** The size of the layout. */
  private int size;


  /**
   * Creates a new instance of IntRow.
   * @param size the size of the given layout array
   */
  public IntRow(final int size) {
    layout = new int[size];
    this.size = size;
  }

  /**
   * Places a value into the subgraph layout.
   * @param index index of the to value to be set
   * @param value the value to be set
   */
  public void setValue(int index, int value) {
    layout[index] = value;
  }

  /**
   * Returns a value from the subgraph layout; indices past the end give the last value.
   */
  public int getValue(int index) {
    // Indices past the end return the last value. For example, with size 3, getValue(7) returns
    // the value at index 2. Negative indices or size 0 throw.
    if (index > getSize() - 1) {
      return layout[getSize() - 1];
    }
    return layout[index];
  }

  /**
   * Returns the total size of the subgraph layout instance. This is equal to the
   * dimension parameters that were given to the constructor.
   */
  public int getSize() {
    return size;
  }

}
