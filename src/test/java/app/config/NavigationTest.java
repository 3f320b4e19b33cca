package app.config;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * Sends synthetic key and mouse events to a GraphView to check three things: auto-scrolling while
 * a drag is past the right edge, panning while a pan button is held, and keyboard moves and zoom
 * through an overview, which work only when the overview allows them.
 */
class NavigationTest {
    /**
     * Passes the key event through the current keyboard focus manager as though it had been
     * delivered to c.
     */
    static void key(Component c, int id, int code) {
        KeyboardFocusManager.getCurrentKeyboardFocusManager()
                .redispatchEvent(c, new KeyEvent(c, id, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    static void mouse(Component c, int id, int x) throws Exception {
        // Dispatches on the event thread and waits for it, so the handlers have run when this
        // returns. y is always 50 and button 1 is held down.
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
                new MouseEvent(c, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, 50, 1, false)));
    }

    static void awaitScroll(GraphView v) throws Exception {
        // Polls up to 100 times, 50 ms apart, until the view has scrolled away from x 0.
        for (int i = 0; i < 100 && v.getViewPoint().getX() == 0; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    void dragPastRightEdgeScrollsRightUntilReleased() throws Exception {
        GraphView view = new GraphView();
        view.setSize(100, 100);
        InteractionController ic = new InteractionController(view);
        // x 130 on a view 100 wide lies 30 past the right edge.
        mouse(view, MouseEvent.MOUSE_DRAGGED, 130);
        awaitScroll(view);
        mouse(view, MouseEvent.MOUSE_RELEASED, 130);
        Point2D p = view.getViewPoint();
        // 30 past the edge: 10 a tick
        assertTrue(p.getX() >= 10 && p.getX() % 10 == 0 && p.getY() == 0, "" + p);
        // Releasing the mouse stops the scroll timer.
        assertFalse(ic.timer.isRunning());
    }

    @Test
    void heldPanButtonPansUntilReleased() throws Exception {
        GraphView view = new GraphView();
        view.setZoom(2);
        Component right = new NavigationController(view).getComponent(1);
        mouse(right, MouseEvent.MOUSE_PRESSED, 1);
        awaitScroll(view);
        mouse(right, MouseEvent.MOUSE_RELEASED, 1);
        double x = view.getViewPoint().getX();
        // Once the button is released, a further 100 ms must not move the view.
        Thread.sleep(100);
        assertEquals(x, view.getViewPoint().getX());
        // step 20 at zoom 2: 10 a tick
        assertTrue(x >= 10 && x % 10 == 0 && view.getViewPoint().getY() == 0, "" + x);
    }

    @Test
    void overviewKeysMoveAndZoomMainViewOnlyWhenAllowed() {
        GraphView view = new GraphView();
        view.setSize(200, 100);
        view.setZoom(2);
        OverviewComponent ov = new OverviewComponent(view);
        ov.putClientProperty("Overview.AllowKeyboardNavigation", true);
        key(ov, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
        key(ov, KeyEvent.KEY_PRESSED, KeyEvent.VK_ADD);
        // centre (50,25) moved right by half the width in world units
        assertEquals(new Point2D.Double(50, 0), view.getViewPoint());
        // VK_ADD raised the zoom from 2 to 2.5.
        assertEquals(2.5, view.getZoom());
        // With the property cleared, the same right key no longer moves the view.
        ov.putClientProperty("Overview.AllowKeyboardNavigation", null);
        key(ov, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
        assertEquals(new Point2D.Double(50, 0), view.getViewPoint());
    }
}
