/*
 * Tests two input helpers. A CancelableMode must end and remove its key listener when Escape is
 * released. A DropHost must send drag-and-drop events to the listener registered for its primary
 * flavor and reject drags once that listener is gone.
 */
package app.config;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class CancelAndDropTest {
    @Test
    void releasingCancelKeyCancelsAndDetaches() {
        JPanel c = new JPanel();
        CancelableMode mode = new CancelableMode(c);
        mode.activate();
        // Releasing a key other than Escape leaves the mode active with its single listener still
        // attached.
        NavigationTest.key(c, KeyEvent.KEY_RELEASED, KeyEvent.VK_A);
        assertTrue(mode.isActive());
        assertEquals(1, c.getKeyListeners().length);
        NavigationTest.key(c, KeyEvent.KEY_RELEASED, KeyEvent.VK_ESCAPE);
        assertFalse(mode.isActive());
        assertEquals(0, c.getKeyListeners().length);
    }

    @Test
    void dragAndDropReachListenerOfPrimaryFlavor() {
        DropHost host = new DropHost();
        List<String> log = new ArrayList<>();
        DropTargetAdapter l = new DropTargetAdapter() {
            public void dragEnter(DropTargetDragEvent e) {
                log.add("enter");
            }

            public void drop(DropTargetDropEvent e) {
                log.add("drop");
            }
        };
        host.registerDropListener(DropHost.getPrimaryFlavor(), l);
        DropTarget target = host.getDropTarget();
        int copy = DnDConstants.ACTION_COPY;
        // This drag event supports only the primary flavor and logs its rejection, so a drag that
        // no listener takes shows up as reject in the log.
        DropTargetDragEvent drag = new DropTargetDragEvent(target.getDropTargetContext(), new Point(), copy, copy) {
            public boolean isDataFlavorSupported(DataFlavor f) {
                return f == DropHost.getPrimaryFlavor();
            }

            public void rejectDrag() {
                log.add("reject");
            }
        };
        target.dragEnter(drag);
        assertSame(l, DropHost.getActiveListener(host));
        // The drop is passed to the adapter, and afterwards no listener is active.
        target.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(), copy, copy));
        assertNull(DropHost.getActiveListener(host));
        // After null is registered for the flavor, the second dragEnter is rejected instead of
        // reaching the adapter, which the final log confirms.
        host.registerDropListener(DropHost.getPrimaryFlavor(), null);
        target.dragEnter(drag);
        assertEquals(List.of("enter", "drop", "reject"), log);
    }
}
