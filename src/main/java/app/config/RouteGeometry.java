package app.config;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * Fills an edge's path from its source point through its bends to its target point. Each route
 * returns the number of segments it made, the status that {@link Router#route} returns.
 */
public class RouteGeometry {
    /**
     * One line from source to target; the bends are passed by.
     */
    public static byte routeStraight(NodeDataKeys edge, GeneralPath path, Point2D sourcePoint, Point2D targetPoint) {
        return lines(path, new Point2D[] {sourcePoint, targetPoint});
    }

    /**
     * A smooth curve through the bends: one cubic segment between each two points, whose tangent at
     * each point is the factor times half the way from the point before to the point after.
     */
    public static byte routeCurved(NodeDataKeys edge, GeneralPath path, Point2D sourcePoint, Point2D targetPoint, double factor) {
        Point2D[] p = points(edge, sourcePoint, targetPoint);
        int n = p.length - 1;
        double f = factor / 6;
        path.reset();
        path.moveTo(p[0].getX(), p[0].getY());
        for (int i = 0; i < n; i++) {
            Point2D before = p[Math.max(i - 1, 0)];
            Point2D after = p[Math.min(i + 2, n)];
            path.curveTo(p[i].getX() + f * (p[i + 1].getX() - before.getX()),
                p[i].getY() + f * (p[i + 1].getY() - before.getY()),
                p[i + 1].getX() - f * (after.getX() - p[i].getX()),
                p[i + 1].getY() - f * (after.getY() - p[i].getY()),
                p[i + 1].getX(), p[i + 1].getY());
        }
        return (byte) n;
    }

    /**
     * One line from each point to the next; lines take no factor.
     */
    public static byte routePolyline(NodeDataKeys edge, GeneralPath path, Point2D sourcePoint, Point2D targetPoint, double factor) {
        return lines(path, points(edge, sourcePoint, targetPoint));
    }

    /**
     * The source point, the edge's bends in order, and the target point.
     */
    static Point2D[] points(NodeDataKeys edge, Point2D sourcePoint, Point2D targetPoint) {
        BendList bends = edge.bends;
        Point2D[] p = new Point2D[bends.size() + 2];
        p[0] = sourcePoint;
        for (int i = 0; i < bends.size(); i++) {
            Bend b = (Bend) bends.elementAt(i);
            p[i + 1] = new Point2D.Double(b.x, b.y);
        }
        p[p.length - 1] = targetPoint;
        return p;
    }

    private static byte lines(GeneralPath path, Point2D[] p) {
        path.reset();
        path.moveTo(p[0].getX(), p[0].getY());
        for (int i = 1; i < p.length; i++) {
            path.lineTo(p[i].getX(), p[i].getY());
        }
        return (byte) (p.length - 1);
    }
}
