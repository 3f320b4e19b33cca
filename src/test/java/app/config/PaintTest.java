package app.config;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Paints into a 40 by 40 ARGB image and reads pixels back. It checks a crosshair, a NodeView
 * painted in detail and sloppily, and a GraphPaintHost that draws only inside its region and
 * paints sloppily under the SLOPPY_RECTS hint.
 */
class PaintTest {
    /**
     * The pixel values the assertions expect are black for outlines and light grey for fills.
     * Pixels that were never painted stay 0.
     */
    static final int INK = Color.BLACK.getRGB(), FILL = Color.LIGHT_GRAY.getRGB();
    final BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
    final Graphics2D g = img.createGraphics();
    final NodeView view = new NodeView(5, 5, 20, 10);

    @Test
    void crosshair() {
        g.setColor(Color.BLACK);
        Crosshair c = new Crosshair(10, 20);
        c.paint(g);
        assertEquals(INK, img.getRGB(7, 20));
        assertEquals(INK, img.getRGB(10, 23));
        assertEquals(0, img.getRGB(11, 21));
        // The arms reach 3 from the centre (10, 20), so the bounds start at (7, 17) and span 6.
        assertEquals(new Rectangle(7, 17, 6, 6), c.getBounds());
        // A centre on a half pixel widens the bounds to 7.
        assertEquals(new Rectangle(7, 17, 7, 6), new Crosshair(10.5, 20).getBounds());
    }

    @Test
    void nodeViewPaintsInDetailAndKeepsItsFlag() {
        view.setDetailedPainting(false);
        GraphPaintable p = new GraphPaintable(view);
        // Sloppy painting fills the node's corner with grey. Detailed painting then draws a black
        // outline over it with grey inside, while the node's own flag stays off.
        p.paintSloppy(g);
        assertEquals(FILL, img.getRGB(5, 5));
        p.paint(g);
        assertEquals(INK, img.getRGB(5, 5));
        assertEquals(FILL, img.getRGB(10, 10));
        assertFalse(view.isDetailedPainting());
        // The bounds are the node rectangle grown by 1 on each side.
        assertEquals(new Rectangle(4, 4, 22, 12), p.getBounds());
    }

    @Test
    void hostPaintsThroughDelegateInItsRegion() {
        GraphPaintHost host = new GraphPaintHost(new PaintRegion(0, 0, 15, 40));
        NodeDataKeys edge = new NodeDataKeys(null);
        edge.getPath().moveTo(0, 30);
        edge.getPath().lineTo(30, 30);
        // The region spans x 0 to 15, so the edge line shows at x 10 but not at x 20, and only the
        // part of the node inside the region is drawn.
        host.paint(g, List.of(edge), List.of(view));
        assertEquals(INK, img.getRGB(10, 30));
        assertEquals(0, img.getRGB(20, 30));
        assertEquals(INK, img.getRGB(5, 5));
        assertEquals(0, img.getRGB(20, 10));
        // Under this hint the host paints the node sloppily, so its corner turns grey.
        g.setRenderingHint(GraphPaintHost.SLOPPY_RECTS, new SloppyRectValue());
        host.paint(g, List.of(), List.of(view));
        assertEquals(FILL, img.getRGB(5, 5));
    }
}
