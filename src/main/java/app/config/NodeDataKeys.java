package app.config;

import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * The data of an edge of a {@link DataGraph}: its bends, the {@link Router} that makes its path, and
 * the path. The path runs between the centres of the edge's end node views. Its state is its
 * selection, which is handed over when one data object replaces another.
 */
public class NodeDataKeys {
    /**
     * How far from a segment a point may lie and still be on it.
     */
    static final double SEGMENT_DISTANCE = 2;

    /** Set by {@link DataGraph#setEdgeData}. */
    app.graph.Edge edge;
    final BendList bends = new BendList();
    private final Router router;
    final GeneralPath path = new GeneralPath();
    private boolean selected;

    public NodeDataKeys(Router router) {
        this.router = router;
    }

    /**
     * A copy with copies of the bends, the same edge and router, and the path as it is.
     */
    public NodeDataKeys createCopy() {
        NodeDataKeys copy = new NodeDataKeys(router);
        copy.edge = edge;
        for (int i = 0; i < bends.size(); i++) {
            Bend b = (Bend) bends.elementAt(i);
            copy.bends.insertAfter(new Bend(copy, b.x, b.y), copy.bends.lastCell());
        }
        copy.path.append(path, false);
        copy.selected = selected;
        return copy;
    }

    public Object getState() {
        return Boolean.valueOf(selected);
    }

    public void setState(Object state) {
        selected = ((Boolean) state).booleanValue();
    }

    public app.graph.Edge getEdge() {
        return edge;
    }

    public BendList getBends() {
        return bends;
    }

    public GeneralPath getPath() {
        return path;
    }

    /**
     * Routes the path anew.
     */
    public void updatePath() {
        router.route(this, bends, path, center(edge.source()), center(edge.target()));
    }

    /**
     * Returns the index of the first segment the point lies on, or -1. Segment 0 runs from the
     * source to the first bend, segment i from bend i - 1 onwards.
     */
    public int indexOfSegment(double x, double y) {
        Point2D[] p = RouteGeometry.points(this, center(edge.source()), center(edge.target()));
        for (int i = 0; i + 1 < p.length; i++) {
            if (Line2D.ptSegDist(p[i].getX(), p[i].getY(), p[i + 1].getX(), p[i + 1].getY(), x, y) <= SEGMENT_DISTANCE) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds a bend after the last one and routes the path anew.
     */
    public Bend appendBend(double x, double y) {
        Bend b = new Bend(this, x, y);
        bends.insertAfter(b, bends.lastCell());
        updatePath();
        return b;
    }

    /**
     * Adds the bounds of the path, grown by the stroke width of 1, to the given bounds; bounds of
     * negative size count as empty.
     */
    public void addBounds(Rectangle2D bounds) {
        Rectangle2D r = path.getBounds2D();
        r.setRect(r.getX() - 1, r.getY() - 1, r.getWidth() + 2, r.getHeight() + 2);
        app.geom.RectUtil.union(bounds, r, bounds);
    }

    private Point2D center(app.graph.Node n) {
        NodeView v = ((DataGraph) edge.getGraph()).getNodeView(n);
        return new Point2D.Double(v.getCenterX(), v.getCenterY());
    }
}
