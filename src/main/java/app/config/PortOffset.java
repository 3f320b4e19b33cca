package app.config;

/**
 * A port location kept relative to its node.
 */
public interface PortOffset {
}
