package app.config;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;

/**
 * Keeps only the most recent mouse or mouse-motion event of any kind. Every callback overwrites
 * lastEvent, so earlier events are lost and lastEvent stays null until the first event arrives.
 */
final class MouseEventHolder implements MouseInputListener {
	/**
	 * The last reported {@link MouseEvent}
	 */
	MouseEvent lastEvent;

	/**
	 * Creates a new instance of MouseEventHolder
	 */
	MouseEventHolder() {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.awt.event.MouseListener#mouseClicked(MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		lastEvent = e;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.awt.event.MouseListener#mouseEntered(MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
		lastEvent = e;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.awt.event.MouseListener#mouseExited(MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
		lastEvent = e;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.awt.event.MouseListener#mousePressed(MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
		lastEvent = e;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.awt.event.MouseListener#mouseReleased(MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
		lastEvent = e;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.awt.event.MouseMotionListener#mouseDragged(MouseEvent)
	 */
	public void mouseDragged(MouseEvent e) {
		lastEvent = e;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.awt.event.MouseMotionListener#mouseMoved(MouseEvent)
	 */
	public void mouseMoved(MouseEvent e) {
		lastEvent = e;
	}
}
