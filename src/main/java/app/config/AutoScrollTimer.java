/*
 * Runs on each timer tick: it shifts the controller's view point by dx and dy, scaled by one third
 * of the inverse zoom, and refreshes the view. It then replays lastEvent as a MOUSE_DRAGGED event
 * on the canvas, so drag handling goes on while the mouse stays still. dx, dy and lastEvent are
 * written by the code that owns the timer.
 */
package app.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/**
 * Timer listener that scrolls the view by the stored offsets and re-dispatches
 * the last mouse event as a drag event.
 */
final class AutoScrollTimer implements ActionListener {
    MouseEvent lastEvent;
    int dx;
    int dy;
    private final InteractionController controller;

    AutoScrollTimer(InteractionController controller) {
        this.controller = controller;
    }

    public void actionPerformed(ActionEvent e) {
        // Ticks that arrive while no view is attached do nothing.
        if (controller.view == null)
            return;

        Point2D viewPoint = controller.view.getViewPoint();

        double zoom = controller.view.getZoom();
        // For example, dx = 6 at zoom 2 moves the view point 1 world unit.
        controller.view.setViewPoint(viewPoint.getX() + dx / (zoom * 3), viewPoint.getY() + dy / (zoom * 3));
        controller.view.updateView();
        if (lastEvent != null) {
            MouseEvent mouseEvent = null;
            if (!InteractionController.useOldMouseEventConstructor()) {
                // the constructor with the button argument may be missing;
                // then the shorter constructor is used from now on
                try {
                    mouseEvent =
                        new MouseEvent

                        (controller.view.getCanvasComponent(), MouseEvent.MOUSE_DRAGGED, e.getWhen(), lastEvent.getModifiers(),
                            lastEvent.getX(), lastEvent.getY(), lastEvent.getClickCount(), lastEvent.isPopupTrigger(),
                            lastEvent.getButton());
                } catch (LinkageError error) {
                    // The flag is kept on InteractionController, so the check below builds the
                    // event with the shorter constructor in this same tick.
                    InteractionController.setUseOldMouseEventConstructor(true);
                }
            }
            if (InteractionController.useOldMouseEventConstructor()) {
                // This form passes a time of 0 and no button.
                mouseEvent =
                    new MouseEvent

                    (controller.view.getCanvasComponent(), MouseEvent.MOUSE_DRAGGED, 0, lastEvent.getModifiers(), lastEvent.getX(),
                        lastEvent.getY(), lastEvent.getClickCount(), lastEvent.isPopupTrigger());

            }

            // Nothing is dispatched when lastEvent is null.
            controller.view.getCanvasComponent().dispatchEvent(mouseEvent);
        }
    }
}
