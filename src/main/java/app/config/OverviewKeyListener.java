/*
 * Handles key presses on the overview, but only when its client property
 * "Overview.AllowKeyboardNavigation" is Boolean.TRUE. The arrow keys move the centre by half the
 * canvas height or width, converted to world units through the zoom, and pass it to focusOn.
 * Keypad plus and minus scale the zoom by 1.25 and refresh the view. Typed and released keys are
 * ignored.
 */
package app.config;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.geom.Point2D;

/**
 * Key event handler for the overview. The arrow keys move the viewed area,
 * the numeric keypad plus and minus keys change the zoom.
 */
class OverviewKeyListener implements KeyListener {
    private final OverviewComponent overview;

    /**
     * Constructor.
     * @param overview the component that is controlled by this navigation helper.
     */
    OverviewKeyListener(OverviewComponent overview) {
        this.overview = overview;
    }

    public void keyTyped(KeyEvent event) {
    }

    public void keyReleased(KeyEvent event) {
    }

    public void keyPressed(KeyEvent event) {
        // A missing property or any value other than Boolean.TRUE disables navigation.
        if (!Boolean.TRUE.equals(overview.getClientProperty("Overview.AllowKeyboardNavigation")))
            return;
        switch (event.getKeyCode()) {
        case KeyEvent.VK_UP: {
            Point2D center = overview.view.getCenter();
            // A canvas 400 pixels high at zoom 2 moves the centre up by 100 world units.
            overview.focusOn(center.getX(), center.getY() - overview.view.getCanvasComponent().getHeight() * 0.5 / overview.view.getZoom(), 0.5);
            break;
        }
        case KeyEvent.VK_DOWN: {
            Point2D center = overview.view.getCenter();
            overview.focusOn(center.getX(), center.getY() + overview.view.getCanvasComponent().getHeight() * 0.5 / overview.view.getZoom(), 0.5);
            break;
        }
        case KeyEvent.VK_LEFT: {
            Point2D center = overview.view.getCenter();
            // The horizontal moves use the canvas width in the same way.
            overview.focusOn(center.getX() - overview.view.getCanvasComponent().getWidth() * 0.5 / overview.view.getZoom(), center.getY(), 0.5);
            break;
        }
        case KeyEvent.VK_RIGHT: {
            Point2D center = overview.view.getCenter();
            overview.focusOn(center.getX() + overview.view.getCanvasComponent().getWidth() * 0.5 / overview.view.getZoom(), center.getY(), 0.5);
            break;
        }
        case KeyEvent.VK_ADD: {
            // For example, a zoom of 1.0 becomes 1.25.
            overview.view.setZoom(overview.view.getZoom() * 1.25);
            overview.view.updateView();
            break;
        }
        case KeyEvent.VK_SUBTRACT: {
            // This undoes one plus press exactly, so 1.25 goes back to 1.0.
            overview.view.setZoom(overview.view.getZoom() / 1.25);
            overview.view.updateView();
            break;
        }
        default:
            // Any other key is left alone.
            return;
        }
    }
}
