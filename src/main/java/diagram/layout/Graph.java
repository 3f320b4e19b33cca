package diagram.layout;

import java.util.HashMap;
import java.util.Map;

import diagram.base.CellList;
import diagram.base.Edge;
import diagram.base.GraphView;
import diagram.base.ListCell;
import diagram.base.Node;
import diagram.base.NodeMap;
import diagram.geom.PointD;

/**
 * A graph with geometry and data providers. Nodes are boxes given by centre and size; an edge
 * leaves its source at the centre and reaches its target at the centre plus its target point.
 */
public class Graph extends GraphView
{
    private final Map<Object, NodeMap> providers = new HashMap<>();
    private final Map<Node, double[]> boxes = new HashMap<>();
    private final Map<Edge, EdgeLayout> layouts = new HashMap<>();
    private double spacing = 20;

    private double[] box(Node v)
    {
        return boxes.computeIfAbsent(v, k -> new double[4]);
    }

    public void setCenter(Node v, double x, double y)
    {
        box(v)[0] = x;
        box(v)[1] = y;
    }

    public void setSize(Node v, double width, double height)
    {
        box(v)[2] = width;
        box(v)[3] = height;
    }

    public PointD getSourcePointAbs(Edge e)
    {
        double[] b = box(e.source());
        return new PointD(b[0], b[1]);
    }

    public PointD getTargetPointAbs(Edge e)
    {
        double[] b = box(e.target());
        PointD p = getOffset(e);
        return new PointD(b[0] + p.x, b[1] + p.y);
    }

    /**
     * The target point relative to the target's centre.
     */
    public PointD getOffset(Edge e)
    {
        return getEdgeLayout(e).getTargetPoint();
    }

    public EdgeLayout getEdgeLayout(Edge e)
    {
        return layouts.computeIfAbsent(e, k -> new EdgeLayout());
    }

    /**
     * A copy of the bends.
     */
    public CellList getPointList(Edge e)
    {
        CellList list = new CellList();
        for (PointD p : getEdgeLayout(e).points) {
            list.add(p);
        }
        return list;
    }

    /**
     * Replaces the bends by the given points.
     */
    public void setPoints(Edge e, CellList points)
    {
        EdgeLayout layout = getEdgeLayout(e);
        layout.points.clear();
        for (ListCell c = points.firstCell(); c != null; c = c.next()) {
            layout.points.add((PointD) c.value());
        }
    }

    public NodeMap getDataProvider(Object key)
    {
        return providers.get(key);
    }

    public NodeMap getData(Object key)
    {
        return getDataProvider(key);
    }

    public void setDataProvider(Object key, NodeMap provider)
    {
        providers.put(key, provider);
    }

    public void removeDataProvider(Object key)
    {
        providers.remove(key);
    }

    public double spacing()
    {
        return spacing;
    }

    public void setSpacing(double spacing)
    {
        this.spacing = spacing;
    }
}
