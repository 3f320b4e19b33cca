package app.geom;

/**
 * An immutable pair of distances along x and y.
 */
public class Offset {
    private final double x;
    private final double y;

    public Offset(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
