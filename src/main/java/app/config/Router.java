package app.config;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * Makes the path of an edge from its source point through its bends to its target point.
 */
public interface Router {
    byte route(NodeDataKeys edge, BendList bends, GeneralPath path, Point2D sourcePoint, Point2D targetPoint);
}
