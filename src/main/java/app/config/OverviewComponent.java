package app.config;

import javax.swing.JComponent;

/**
 * An overview of a main view. With its client property "Overview.AllowKeyboardNavigation" set to
 * true, the arrow keys move the main view and the keypad plus and minus keys zoom it.
 */
public class OverviewComponent extends JComponent {
    final GraphView view;

    public OverviewComponent(GraphView view) {
        this.view = view;
        addKeyListener(new OverviewKeyListener(this));
    }

    /**
     * Centres the main view on the world point (x, y). The third argument is not used.
     */
    public void focusOn(double x, double y, double f) {
        view.setViewPoint(x - view.getCanvasComponent().getWidth() / (2 * view.getZoom()),
                y - view.getCanvasComponent().getHeight() / (2 * view.getZoom()));
        view.updateView();
    }
}
