package app.config;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * The visual of a node: a box at a location with a size. Its state is its selection, which is handed
 * over when one view replaces another.
 */
public class NodeView implements Locatable {
    double x;
    double y;
    double width;
    double height;
    private boolean selected;
    private boolean detailedPainting = true;
    private boolean changed;

    public NodeView(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public NodeView createCopy() {
        NodeView copy = new NodeView(x, y, width, height);
        copy.selected = selected;
        copy.detailedPainting = detailedPainting;
        return copy;
    }

    public Object getState() {
        return Boolean.valueOf(selected);
    }

    public void setState(Object state) {
        selected = ((Boolean) state).booleanValue();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public double getCenterX() {
        return x + width / 2;
    }

    public double getCenterY() {
        return y + height / 2;
    }

    public boolean isDetailedPainting() {
        return detailedPainting;
    }

    public void setDetailedPainting(boolean detailedPainting) {
        this.detailedPainting = detailedPainting;
    }

    /**
     * Fills the box and, when painting in detail, draws its outline.
     */
    public void paint(Graphics2D g) {
        paintSloppy(g);
        if (detailedPainting) {
            g.setColor(selected ? Color.RED : Color.BLACK);
            g.draw(new Rectangle2D.Double(x, y, width, height));
        }
    }

    /**
     * Fills the box only.
     */
    public void paintSloppy(Graphics2D g) {
        g.setColor(Color.LIGHT_GRAY);
        g.fill(new Rectangle2D.Double(x, y, width, height));
    }

    /**
     * Adds the box's bounds, grown by the outline's width of 1, to the rectangle; a rectangle of
     * negative size counts as empty.
     */
    public void unionBounds(Rectangle r) {
        r.add(new Rectangle2D.Double(x - 1, y - 1, width + 2, height + 2).getBounds());
    }
}
