package app.config;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * A mode of a component that releasing its cancel key (Escape unless set) ends.
 */
public class CancelableMode {
    final Component component;
    private boolean active;
    private int cancelKeyCode = KeyEvent.VK_ESCAPE;
    private KeyListener keyListener;

    public CancelableMode(Component component) {
        this.component = component;
    }

    /**
     * Starts the mode and listens for its cancel key, unless the listener is still attached.
     */
    public void activate() {
        active = true;
        if (keyListener == null) {
            keyListener = new CancelKeyListener(this);
            component.addKeyListener(keyListener);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void cancel() {
        active = false;
    }

    public void setCancelKeyCode(int keyCode) {
        cancelKeyCode = keyCode;
    }

    static int getCancelKeyCode(CancelableMode mode) {
        return mode.cancelKeyCode;
    }

    static void setKeyListener(CancelableMode mode, KeyListener listener) {
        mode.keyListener = listener;
    }
}
