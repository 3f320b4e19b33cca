package app.tree.placement;

import app.geom.PointD;

/**
 * Base of node placers that place children in a direction.
 */
abstract class PlacerBase implements NodeValue {
    final Direction direction;

    PlacerBase(Direction direction) {
        this.direction = direction;
    }

    Direction getDirection() {
        return direction;
    }

    /**
     * Turns a vector into the frame of the direction, where positive y points the way the children
     * grow.
     */
    static PointD transform(Direction direction, PointD point) {
        double x = point.getX();
        double y = point.getY();
        for (int i = 0; i < direction.getOrientation(); i++) {
            double t = x;
            x = -y;
            y = t;
        }
        return new PointD(x, y);
    }
}
