/*
 * Tests one fixed data flavor against a drag.
 */
package app.config;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;

/**
 * Accepts the drags that offer its flavor.
 */
public class FlavorFilter {
    private final DataFlavor flavor;

    public FlavorFilter(DataFlavor flavor) {
        this.flavor = flavor;
    }

    public boolean accepts(DropTargetDragEvent event) {
        // The drag event itself reports whether its transferable offers the flavor.
        return event.isDataFlavorSupported(flavor);
    }
}
