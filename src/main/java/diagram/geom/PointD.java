package diagram.geom;

/**
 * An immutable point; equal coordinates make equal points.
 */
public class PointD
{
    public final double x;
    public final double y;

    public PointD(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    /**
     * The coordinate along a layer, x.
     */
    public double coordinate()
    {
        return x;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof PointD && ((PointD) o).x == x && ((PointD) o).y == y;
    }

    @Override
    public int hashCode()
    {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }

    @Override
    public String toString()
    {
        return "(" + x + ", " + y + ")";
    }
}
