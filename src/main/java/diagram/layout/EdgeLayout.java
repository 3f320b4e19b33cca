package diagram.layout;

import java.util.ArrayList;
import java.util.List;

import diagram.geom.PointD;

/**
 * An edge's bends, in absolute coordinates, and its target point relative to the target's centre.
 */
public class EdgeLayout
{
    final List<PointD> points = new ArrayList<>();
    private PointD target = new PointD(0, 0);

    public void addPoint(double x, double y)
    {
        points.add(new PointD(x, y));
    }

    public int pointCount()
    {
        return points.size();
    }

    public PointD getPoint(int i)
    {
        return points.get(i);
    }

    public PointD getTargetPoint()
    {
        return target;
    }

    public void setTargetPoint(PointD p)
    {
        target = p;
    }
}
