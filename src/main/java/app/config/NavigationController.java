package app.config;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Four pan buttons (up, right, left, down) for a view; each pans the view while it is held.
 */
public class NavigationController extends JPanel {
    final GraphView view;
    private double scrollStep = 20;
    private boolean zoomDependent = true;

    public NavigationController(GraphView view) {
        this.view = view;
        for (byte direction : new byte[] {1, 4, 8, 2}) {
            final PanNavigationAction action = new PanNavigationAction(this, direction, null);
            JButton button = new JButton(action);
            button.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    action.timer.start();
                }

                public void mouseReleased(MouseEvent e) {
                    action.timer.stop();
                }
            });
            add(button);
        }
    }

    /**
     * Returns how far one pan step moves, in view pixels if zoom dependent, else in world units.
     */
    public double getScrollStep() {
        return scrollStep;
    }

    public void setScrollStep(double scrollStep) {
        this.scrollStep = scrollStep;
    }

    static boolean isZoomDependent(NavigationController controller) {
        return controller.zoomDependent;
    }

    public void setZoomDependent(boolean zoomDependent) {
        this.zoomDependent = zoomDependent;
    }
}
