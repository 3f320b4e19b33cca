package app.config;

/**
 * The view type the library's views extend; all of it is {@link GraphView}.
 */
public class ViewBase extends GraphView {
}
