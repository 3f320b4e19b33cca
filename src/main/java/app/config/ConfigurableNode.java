package app.config;

import javax.swing.JComponent;

/** A node component drawn after a named configuration of {@link ConfigRegistry}. */
public class ConfigurableNode extends JComponent {
    private static ConfigRegistry registry;

    NodeConfig configuration;

    /** Returns the one registry of node configurations, creating it on first use. */
    public static ConfigRegistry getConfigRegistry() {
        if (registry == null) {
            registry = new ConfigRegistry();
        }
        return registry;
    }

    /** Tells property change listeners of "configuration" that a new configuration was applied. */
    void configurationChanged() {
        firePropertyChange("configuration", null, configuration);
    }

    void refresh() {
        repaint();
    }
}
