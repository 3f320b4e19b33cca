package app.config;

/** Part of a node configuration, keyed by this interface in {@link ConfigRegistry}. */
public interface et {
}
