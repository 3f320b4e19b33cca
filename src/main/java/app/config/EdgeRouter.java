package app.config;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * A {@link Router} implementation that draws line or curve paths from the edge source to target.
 */
public class EdgeRouter implements Router {
    /**
     * Passed unchanged to both the curved and the polyline routing.
     */
    private static final double CURVE_FACTOR = 0.75;
    /**
     * Read on every route call, so setCurved affects the next routing without needing a new
     * router.
     */
    private boolean curved;

    /**
     * Create a new <code>EdgeRouter</code> with a curved connection style.
     */
    public EdgeRouter() {
        this(true);
    }

    /**
     * Create a new <code>EdgeRouter</code> with the given connection style.
     * @param curved if set to <code>true</code>, a spline curve is generated for the edge path.
     */
    public EdgeRouter(boolean curved) {
        this.curved = curved;
    }

    /**
     * Whether the edge path is drawn as a straight line or as a spline curve.
     * @return <code>true</code> if the edge path is drawn as a spline curve; <code>false</code>
     *         if it is drawn as a polyline.
     */
    public boolean isCurved() {
        return curved;
    }

    /**
     * Set whether the this Router creates a spline curve for the edge path when {@link #route route}
     * is called.
     * @param curved a new value for the connection style inherent in this edge path.
     */
    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    /**
     * Draws the edge path that connects the source and target. Without bends a straight
     * path is created, otherwise a spline curve or a polyline depending on {@link #isCurved}.
     * @see #isCurved
     * @param edge the edge to be routed.
     * @param bends the list of bend points to connect.
     * @param path the <code>GeneralPath</code> where route geometry is stored by this function.
     * @param sourcePoint the source location where the path starts.
     * @param targetPoint the target location where the path ends.
     * @return the value returned by the {@link RouteGeometry} function used.
     */
    public byte route(NodeDataKeys edge, BendList bends, GeneralPath path, Point2D sourcePoint, Point2D targetPoint) {
        // Without bends the curved setting is ignored and a straight path is made. The bends list
        // must not be null.
        if (bends.isEmpty()) {
            return RouteGeometry.routeStraight(edge, path, sourcePoint, targetPoint);
        } else if (isCurved()) {
            return RouteGeometry.routeCurved(edge, path, sourcePoint, targetPoint, CURVE_FACTOR);
        } else {
            // The polyline branch also receives CURVE_FACTOR.
            return RouteGeometry.routePolyline(edge, path, sourcePoint, targetPoint, CURVE_FACTOR);
        }
    }
}
