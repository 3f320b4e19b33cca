package app.config;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.util.Iterator;
import java.util.List;

/**
 * Paints edges, then nodes, clipped to its region, through the {@link GraphPaintDelegate} it creates.
 */
public class GraphPaintHost {
    /**
     * The one key of sloppy rectangle painting; with a {@link SloppyRectValue} set, nodes paint sloppily.
     */
    static final SloppyRectKey SLOPPY_RECTS = new SloppyRectKey();

    private final PaintRegion region;
    private final GraphPainter painter = new GraphPaintDelegate(this);

    public GraphPaintHost(PaintRegion region) {
        this.region = region;
    }

    /**
     * Paints the edges, then the nodes over them, within the paint region.
     *
     * @param edges the edges' data ({@link NodeDataKeys})
     * @param nodes the {@link NodeView}s
     */
    public void paint(Graphics2D g, List edges, List nodes) {
        Shape clip = g.getClip();
        g.clip(painter.getPaintRegion());
        for (Iterator it = edges.iterator(); it.hasNext();) {
            painter.paintEdge(g, (NodeDataKeys) it.next());
        }
        for (Iterator it = nodes.iterator(); it.hasNext();) {
            painter.paintNode(g, (NodeView) it.next());
        }
        g.setClip(clip);
    }

    public PaintRegion getPaintRegion() {
        return region;
    }

    public void drawEdge(Graphics2D g, NodeDataKeys edgeData) {
        g.setColor(Color.BLACK);
        g.draw(edgeData.getPath());
    }

    public void drawNode(Graphics2D g, NodeView node) {
        if (g.getRenderingHint(SLOPPY_RECTS) instanceof SloppyRectValue) {
            node.paintSloppy(g);
        } else {
            node.paint(g);
        }
    }
}
