package app.config;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Listener implementation that routes drop events to listeners that are registered
 * for the dragged data flavor.
 */
final class DropDispatcher implements DropTargetListener {
    /**
     * Keyed by DataFlavor, with at most one listener per flavor. A later register call for the
     * same flavor replaces the earlier listener.
     */
    private final Map listeners;
    /**
     * True only while this dispatcher chose the active listener in dragEnter. In that case
     * dragExit must clear it.
     */
    private boolean entered;
    private final DropHost viewComponent;

    DropDispatcher(DropHost viewComponent) {
        this.viewComponent = viewComponent;
        listeners = new HashMap();
    }

    /**
     * Adds the listener to this router.
     * @param flavor the data flavor for which the listener should be triggered.
     * @param l the listener itself, or <code>null</code> to remove the listener for the flavor
     */
    public void register(DataFlavor flavor, DropTargetListener l) {
        if (l != null) {
            listeners.put(flavor, l);
        } else {
            listeners.remove(flavor);
        }
    }

    /**
     * Removes all of the registered listeners.
     */
    public void clear() {
        listeners.clear();
    }

    // inherit JavaDoc
    public void dragEnter(DropTargetDragEvent event) {
        // The active listener is stored on the host. If one is already active it is kept, and this
        // dispatcher then leaves it in place on exit.
        entered = DropHost.getActiveListener(viewComponent) == null;
        if (entered) {
            DropHost.setActiveListener(viewComponent, findListener(event));
        }
        if (DropHost.getActiveListener(viewComponent) != null) {
            DropHost.getActiveListener(viewComponent).dragEnter(event);
        } else {
            // When no listener handles any offered flavor, the drag is rejected.
            event.rejectDrag();
        }
    }

    // inherit JavaDoc
    public void dragExit(DropTargetEvent event) {
        if (DropHost.getActiveListener(viewComponent) != null) {
            DropHost.getActiveListener(viewComponent).dragExit(event);
        }
        // do the complete reset if we're the ones who set
        // the actual drop listener!
        if (entered) {
            entered = false;
            DropHost.setActiveListener(viewComponent, null);
        }
    }

    // inherit JavaDoc
    public void dragOver(DropTargetDragEvent event) {
        if (DropHost.getActiveListener(viewComponent) != null) {
            DropHost.getActiveListener(viewComponent).dragOver(event);
        }
    }

    // inherit JavaDoc
    public void drop(DropTargetDropEvent event) {
        if (DropHost.getActiveListener(viewComponent) != null) {
            DropHost.getActiveListener(viewComponent).drop(event);
            // After a drop the active listener is cleared even if this dispatcher did not set it,
            // so the next drag starts a fresh lookup.
            DropHost.setActiveListener(viewComponent, null);
        } else {
            // Without an active listener the drop is reported as failed.
            event.dropComplete(false);
        }
    }

    // inherit JavaDoc
    public void dropActionChanged(DropTargetDragEvent event) {
        if (DropHost.getActiveListener(viewComponent) != null) {
            DropHost.getActiveListener(viewComponent).dropActionChanged(event);
        } else {
            event.rejectDrag();
        }
    }

    /**
     * Lookup order: the primary flavor if its filter accepts the event, then the secondary flavor
     * likewise, then the event's flavors in offered order. The first registered listener wins, and
     * null is returned if none matches.
     */
    private DropTargetListener findListener(DropTargetDragEvent event) {

        // A primary flavor that passes the filter but has no registered listener falls through to
        // the next step.
        if (DropHost.getPrimaryFlavorFilter(viewComponent).accepts(event)) {
            // first we try the primary flavor
            DropTargetListener l = findListenerFor(DropHost.getPrimaryFlavor());
            if (l != null) {
                return l;
            }
        }

        if (DropHost.getSecondaryFlavorFilter(viewComponent).accepts(event)) {
            // second we try the secondary flavor
            DropTargetListener l = findListenerFor(DropHost.getSecondaryFlavor());
            if (l != null) {
                return l;
            }
        }

        // lastly check all flavors offered by the event
        DataFlavor[] flavors = event.getCurrentDataFlavors();
        for (int i = 0; i < flavors.length; ++i) {
            DropTargetListener l = findListenerFor(flavors[i]);
            if (l != null) {
                return l;
            }
        }

        return null;
    }

    private DropTargetListener findListenerFor(DataFlavor flavor) {
        return (DropTargetListener) listeners.get(flavor);
    }

}
