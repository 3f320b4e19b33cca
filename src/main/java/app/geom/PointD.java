/*
 * Holds a point with double coordinates that never change after construction; two points are equal
 * when both coordinates match, and the hash combines the coordinates' hashes as x-hash times 31
 * plus y-hash.
 */
package app.geom;

/**
 * An immutable point with double coordinates.
 */
public class PointD {
    private final double x;
    private final double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public boolean equals(Object o) {
        return o instanceof PointD && ((PointD) o).x == x && ((PointD) o).y == y;
    }

    public int hashCode() {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }

    public String toString() {
        // For x 1.5 and y 2 this gives "(1.5, 2.0)".
        return "(" + x + ", " + y + ")";
    }
}
