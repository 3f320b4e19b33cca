package app.config;

/** Part of a node configuration that is handed each node the configuration is applied to. */
public interface UpdateHandler {
    void accept(ConfigurableNode node);
}
