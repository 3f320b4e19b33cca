/*
 * Captures an item's coordinates when created. restore moves the item back to them, while reset
 * moves it to the origin and flags it as changed.
 */
package app.config;

// Remembers an item's location so that it can be put back later.
final class LocationMemento implements Q.undo.Memento, Positioned {
  private final double x;
  private final double y;
  private final Locatable target;
  private final LocationTracker owner;

  LocationMemento(LocationTracker owner, Locatable item) {
    this.owner = owner;
    this.x = item.getX();
    this.y = item.getY();
    this.target = item;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public void reset() {
    target.setLocation(0, 0);
    target.setChanged(true);
  }

  public void restore() {
    // Unlike reset, this does not mark the item as changed.
    target.setLocation(x, y);
  }
}
