package app.config;

/**
 * An item an {@link ItemFactory} makes for a node view.
 */
public class ViewItem {
}
