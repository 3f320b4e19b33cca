package app.config;

/**
 * Remembers locations of items so that they can be put back.
 */
public class LocationTracker {
    /**
     * Remembers the item's current location.
     */
    public Q.undo.Memento createMemento(Locatable item) {
        return new LocationMemento(this, item);
    }
}
