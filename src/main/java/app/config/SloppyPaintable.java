package app.config;

import java.awt.Graphics2D;

/**
 * A {@link Paintable} that can also paint itself quickly, without detail.
 */
interface SloppyPaintable extends Paintable {
    void paintSloppy(Graphics2D g);
}
