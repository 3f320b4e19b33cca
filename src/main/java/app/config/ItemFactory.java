package app.config;

/**
 * A factory that produces {@link ViewItem}s for {@link NodeView}s.
 */
public interface ItemFactory {
    /**
     * Create a ViewItem for the given view.
     * @param nodeView The NodeView to create the item for.
     * @return a ViewItem for the specified NodeView.
     */
    ViewItem create(NodeView nodeView);
}
