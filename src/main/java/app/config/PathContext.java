package app.config;

/**
 * What a {@link PathUpdater} gets along with an edge.
 */
public class PathContext {
}
