package app.config;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.Timer;
import javax.swing.event.MouseInputAdapter;

/**
 * Handles the mouse on a view's canvas: while a drag is outside the canvas, a timer scrolls the view
 * towards it and replays the drag; it stops when the drag comes back or the button is released.
 */
public class InteractionController extends MouseInputAdapter {
    private static boolean useOldMouseEventConstructor;

    final GraphView view;
    private final MouseEventHolder holder = new MouseEventHolder();
    private final AutoScrollTimer scroller = new AutoScrollTimer(this);
    final Timer timer = new Timer(50, scroller);

    public InteractionController(GraphView view) {
        this.view = view;
        Component canvas = view.getCanvasComponent();
        canvas.addMouseListener(holder);
        canvas.addMouseMotionListener(holder);
        canvas.addMouseListener(this);
        canvas.addMouseMotionListener(this);
    }

    /**
     * Whether replayed drags are made with the MouseEvent constructor without a button argument.
     */
    static boolean useOldMouseEventConstructor() {
        return useOldMouseEventConstructor;
    }

    static void setUseOldMouseEventConstructor(boolean value) {
        useOldMouseEventConstructor = value;
    }

    public void mouseDragged(MouseEvent e) {
        Component canvas = view.getCanvasComponent();
        scroller.dx = e.getX() < 0 ? e.getX() : Math.max(0, e.getX() - canvas.getWidth());
        scroller.dy = e.getY() < 0 ? e.getY() : Math.max(0, e.getY() - canvas.getHeight());
        scroller.lastEvent = holder.lastEvent;
        if (scroller.dx == 0 && scroller.dy == 0) {
            timer.stop();
        } else {
            timer.start();
        }
    }

    public void mouseReleased(MouseEvent e) {
        timer.stop();
    }
}
