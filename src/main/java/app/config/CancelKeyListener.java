package app.config;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 *	Cancels the owner's mode when its cancel key is released.
 */
class CancelKeyListener implements KeyListener {
	private final CancelableMode owner;

	CancelKeyListener(CancelableMode owner) {
		this.owner = owner;
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		// cancel key released
		if (owner.isActive()
			&& e.getKeyCode() == CancelableMode.getCancelKeyCode(owner)) {
			owner.cancel();
		}
		
		// Once the mode is inactive, whether cancelled here or elsewhere, the listener detaches
		// itself and clears the mode's reference to it.
		if(!owner.isActive())
		{
			owner.component.removeKeyListener(this);
			CancelableMode.setKeyListener(owner,null);
		}
	}
}
