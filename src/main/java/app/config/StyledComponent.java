package app.config;

import javax.swing.JComponent;

/** A component routed after a named style of {@link RouterRegistry}. */
public class StyledComponent extends JComponent {
    private static RouterRegistry registry;

    private RouterStyle style;

    /** Returns the one registry of router styles, creating it on first use. */
    public static RouterRegistry getRouterRegistry() {
        if (registry == null) {
            registry = new RouterRegistry();
        }
        return registry;
    }

    static RouterStyle getStyle(StyledComponent component) {
        return component.style;
    }

    static void setStyle(StyledComponent component, RouterStyle style) {
        component.style = style;
    }

    void refresh() {
        repaint();
    }
}
