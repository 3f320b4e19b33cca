package app.config;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.Timer;

/**
 * Action for panning the Canvas view in the direction given by the <code>direction</code> property.
 */
class PanNavigationAction extends AbstractAction {
    /**
     * Package visible so the timer can be started and stopped from outside. This action never
     * starts it itself.
     */
    final Timer timer;
    private final byte direction;
    private final NavigationController controller;

    /**
     * Constructs a new NavigationAction with the <code>icon</code> parameter being used
     *  for the action's icon and the given direction.
     * @param controller the controller this action is about to control.
     * @param direction 1 for up, 4 for right, 8 for left, any other value for down.
     * @param icon Icon to be used by this action
     */
    public PanNavigationAction(NavigationController controller, byte direction, Icon icon) {
        this.controller = controller;
        this.direction = direction;

        if (icon != null) {
            putValue(Action.SMALL_ICON, icon);
        }

        // Any value other than 1, 4 and 8 means down, both here and in actionPerformed.
        switch (direction) {
        case 1:
            putValue(Action.SHORT_DESCRIPTION, "Navigate Up");
            break;
        case 4:
            putValue(Action.SHORT_DESCRIPTION, "Navigate Right");
            break;
        case 8:
            putValue(Action.SHORT_DESCRIPTION, "Navigate Left");
            break;
        default:
            putValue(Action.SHORT_DESCRIPTION, "Navigate Down");
            break;
        }

        // The action is its own timer listener, so each tick runs actionPerformed.
        this.timer = new Timer(30, this); // repeat every 30ms
        this.timer.setRepeats(true);
        // The first tick comes 300 ms after start, then one every 30 ms, which is about 33 moves
        // per second.
        this.timer.setInitialDelay(300); // 300ms before repeating starts
    }

    // inherit JavaDoc
    public void actionPerformed(ActionEvent e) {
        double dx;
        double dy;
        Point2D viewPoint = controller.view.getViewPoint();
        double distance = controller.getScrollStep();
        switch (this.direction) {
        case 1:
            dx = 0;
            dy = -distance;
            break;
        case 4:
            dx = distance;
            dy = 0;
            break;
        case 8:
            dx = -distance;
            dy = 0;
            break;
        default:
            dx = 0;
            dy = distance;
            break;
        }

        // When the controller is zoom dependent, the step is divided by the zoom: a step of 20 at
        // zoom 2 moves the view point by 10.
        if (NavigationController.isZoomDependent(controller)) {
            dx = dx / controller.view.getZoom();
            dy = dy / controller.view.getZoom();
        }
        // Moves the view point by the offset, then repaints through updateView.
        controller.view.setViewPoint(viewPoint.getX() + dx, viewPoint.getY() + dy);
        controller.view.updateView();
    }

    /**
     * @return The direction this action uses for setting the properties of the graph view.
     */
    public byte getDirection() {
        return direction;
    }

    /**
     * @return the timer object
     */
    public Timer getTimer() {
        return timer;
    }
}
