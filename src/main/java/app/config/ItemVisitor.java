package app.config;

/**
 * An item visitor callback interface.
 * instances of this interface may be used to implement the Visitor pattern.
 */
public interface ItemVisitor {
    /**
     * Process a specified NodeView.
     * @param item The item to process.
     */
    void accept(NodeView item);
}
