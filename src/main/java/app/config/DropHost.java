package app.config;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;

import javax.swing.JComponent;

/**
 * A component that routes drags and drops by data flavor to the listeners registered for them. The
 * primary flavor (node views) is looked up first, then the secondary one (strings), then the
 * flavors the drag offers.
 */
public class DropHost extends JComponent {
    private static final DataFlavor PRIMARY_FLAVOR = new DataFlavor(NodeView.class, "Node view");
    private final DropDispatcher dispatcher = new DropDispatcher(this);
    private final FlavorFilter primaryFilter = new FlavorFilter(PRIMARY_FLAVOR);
    private final FlavorFilter secondaryFilter = new FlavorFilter(DataFlavor.stringFlavor);
    private DropTargetListener activeListener;

    public DropHost() {
        new DropTarget(this, dispatcher);
    }

    /**
     * Registers the listener for the flavor, replacing an earlier one; null removes it.
     */
    public void registerDropListener(DataFlavor flavor, DropTargetListener listener) {
        dispatcher.register(flavor, listener);
    }

    static DropTargetListener getActiveListener(DropHost host) {
        return host.activeListener;
    }

    static void setActiveListener(DropHost host, DropTargetListener listener) {
        host.activeListener = listener;
    }

    static FlavorFilter getPrimaryFlavorFilter(DropHost host) {
        return host.primaryFilter;
    }

    static FlavorFilter getSecondaryFlavorFilter(DropHost host) {
        return host.secondaryFilter;
    }

    static DataFlavor getPrimaryFlavor() {
        return PRIMARY_FLAVOR;
    }

    static DataFlavor getSecondaryFlavor() {
        return DataFlavor.stringFlavor;
    }
}
