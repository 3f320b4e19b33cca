/*
 * Paints a plus-shaped mark of two lines, each 2 * ARM_LENGTH long, centred on (x, y), and reports
 * an integer rectangle covering it.
 */
package app.config;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

/**
 * A Paintable that paints a crosshair-shaped symbol.
 */
class Crosshair implements Paintable {
    private static final int ARM_LENGTH = 3;
    final double x;
    final double y;

    Crosshair(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void paint(Graphics2D g) {
        Line2D.Double line = new Line2D.Double(x - ARM_LENGTH, y, x + ARM_LENGTH, y);
        g.draw(line);
        line.setLine(x, y - ARM_LENGTH, x, y + ARM_LENGTH);
        g.draw(line);
    }

    // inherit doc comment
    public Rectangle getBounds() {
        // Floor and ceil make the rectangle cover fractional ends. For x = 10.5 this gives x1 = 7
        // and x2 = 14, a width of 7.
        int x1 = (int) Math.floor(x - ARM_LENGTH);
        int x2 = (int) Math.ceil(x + ARM_LENGTH);
        int y1 = (int) Math.floor(y - ARM_LENGTH);
        int y2 = (int) Math.ceil(y + ARM_LENGTH);
        return new Rectangle(x1, y1, x2 - x1, y2 - y1);
    }
}
