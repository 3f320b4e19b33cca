package app.config;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import app.event.GraphEvent;
import app.event.GraphEventListener;

/**
 * A zoomable view of a world plane: a view pixel (px, py) shows the world point
 * (viewPoint + p / zoom). It repaints through its {@link RoutingHandler}: an update repaints the
 * region of the tracked elements that changed; a new view point or zoom makes the next update
 * repaint all.
 */
public class GraphView extends JComponent {
    private double zoom = 1;
    private double viewX;
    private double viewY;
    private final RenderContext renderContext = new RenderContext();
    private final List<GraphEventListener> listeners = new ArrayList<>();
    private final RoutingHandler routingHandler = new RoutingHandler(this);

    public GraphView() {
        addGraphEventListener(routingHandler);
    }

    public RoutingHandler getRoutingHandler() {
        return routingHandler;
    }

    public void addGraphEventListener(GraphEventListener listener) {
        listeners.add(listener);
    }

    public void fireGraphEvent(GraphEvent event) {
        for (GraphEventListener l : listeners) {
            l.handleEvent(event);
        }
    }

    public RenderContext getRenderContext() {
        return renderContext;
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
        fireGraphEvent(new GraphEvent(this, 3));
    }

    /**
     * Returns the world point at the upper left corner.
     */
    public Point2D getViewPoint() {
        return new Point2D.Double(viewX, viewY);
    }

    public void setViewPoint(double x, double y) {
        viewX = x;
        viewY = y;
        fireGraphEvent(new GraphEvent(this, 3));
    }

    /**
     * Returns the world point at the centre.
     */
    public Point2D getCenter() {
        return new Point2D.Double(viewX + getWidth() / (2 * zoom), viewY + getHeight() / (2 * zoom));
    }

    public Component getCanvasComponent() {
        return this;
    }

    /**
     * Repaints what changed since the last update.
     */
    public void updateView() {
        fireGraphEvent(new GraphEvent(this, 0));
    }

    public double toWorldX(int x) {
        return viewX + x / zoom;
    }

    public double toWorldY(int y) {
        return viewY + y / zoom;
    }

    public void repaintAll() {
        repaintPixels(new Rectangle(getWidth(), getHeight()));
    }

    /**
     * Repaints the view pixels showing the given world rectangle.
     */
    public void repaintRect(double x, double y, double w, double h) {
        repaintPixels(new Rectangle2D.Double((x - viewX) * zoom, (y - viewY) * zoom, w * zoom, h * zoom).getBounds());
    }

    private void repaintPixels(Rectangle r) {
        if (renderContext.isImmediate()) {
            paintImmediately(r);
        } else {
            repaint(r);
        }
    }
}
