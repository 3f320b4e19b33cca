package app.config;

import static org.junit.jupiter.api.Assertions.*;

import app.event.ChangeSource;
import app.event.GraphEvent;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.RepaintManager;
import org.junit.jupiter.api.Test;

/**
 * Checks which regions a GraphView's routing handler asks to repaint on updateView. The first
 * update, the update after a viewpoint change and the update while suspended repaint the whole
 * view. After a node moves, only the old and new node areas are repainted. A finished undo event
 * triggers an immediate paint.
 */
class RoutingHandlerTest {
    @Test
    void movedNodeRepaintsOldAndNewRegionOnly() {
        List<Object> log = new ArrayList<>();
        GraphView view = new GraphView() {
            // Immediate paints are logged as now instead of being drawn.
            public void paintImmediately(int x, int y, int w, int h) {
                log.add("now");
            }
        };
        view.setSize(200, 100);
        view.setZoom(2);
        NodeView node = new NodeView(20, 20, 20, 20);
        view.getRoutingHandler().addNode(new NodeElement(node));
        RepaintManager old = RepaintManager.currentManager(view);
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                log.add(new Rectangle(x, y, w, h));
            }
        });
        try {
            view.updateView();
            // Moving the node from x 20 to x 60 repaints only the area covering its old and new
            // bounds.
            node.x = 60;
            view.updateView();
            view.setViewPoint(5, 0);
            view.updateView();
            view.getRoutingHandler().setSuspended(true);
            view.updateView();
            ChangeSource undo = new ChangeSource();
            undo.setActive(true);
            undo.setFinished(true);
            // A change source that is both active and finished makes the view paint immediately.
            view.fireGraphEvent(new GraphEvent(undo, 0));
        } finally {
            RepaintManager.setCurrentManager(old);
        }
        // world (20,20)-(80,40) plus 10 on each side, at zoom 2
        Rectangle all = new Rectangle(200, 100);
        // Expected order: whole view, the moved-node area, whole view after the viewpoint change,
        // whole view while suspended, then the immediate paint.
        assertEquals(List.of(all, new Rectangle(20, 20, 160, 80), all, all, "now"), log);
        // After that event, the render context is no longer in immediate mode.
        assertFalse(view.getRenderContext().isImmediate());
    }

    @Test
    void horizontalEdgeChangeIsInsideTheRepaintedRegion() {
        List<Rectangle> log = new ArrayList<>();
        GraphView view = new DefaultView();
        view.setSize(400, 300);
        view.setZoom(0.5);
        Line2D line = new Line2D.Double(100, 200, 300, 200);
        view.getRoutingHandler().addEdge(new EdgeElement(line));
        view.updateView();
        RepaintManager old = RepaintManager.currentManager(view);
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                log.add(new Rectangle(x, y, w, h));
            }
        });
        try {
            // Only y changes, so both the old and the new line are horizontal and have zero
            // height.
            line.setLine(100, 400, 300, 400);
            view.updateView();
        } finally {
            RepaintManager.setCurrentManager(old);
        }
        // the old line at view y 100 and the new one at y 200, x 50..150
        assertTrue(log.get(0).contains(new Rectangle(50, 100, 101, 101)));
    }
}
