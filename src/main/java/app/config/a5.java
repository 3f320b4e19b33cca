package app.config;

/** Part of a node configuration that is handed each node the configuration is applied to. */
public interface a5 {
    void accept(ConfigurableNode node);
}
