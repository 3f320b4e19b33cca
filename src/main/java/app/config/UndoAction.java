/*
 * Asks the host to undo, then has UndoHost refresh the actions. The action starts disabled until
 * that refresh enables it.
 */
package app.config;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Revert canvas content to its previous state. */
final class UndoAction extends AbstractAction {
    private final UndoHost host;

    UndoAction(UndoHost host) {
        super("Undo");
        this.host = host;
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        host.undo();

        // This runs after the undo so that the refreshed actions reflect the new state.
        UndoHost.updateActions(host);
    }
}
