package Q.undo;

/**
 * A remembered state of an item that can be put back.
 */
public interface Memento {
    void restore();

    void reset();
}
