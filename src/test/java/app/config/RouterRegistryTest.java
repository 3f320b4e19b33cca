/*
 * Tests the shared RouterRegistry. It registers a map of parts keyed by class, looks parts up,
 * applies a name to a StyledComponent, and checks that registration rejects maps without a
 * PathCalculator or a BendHandler.
 */
package app.config;

import static org.junit.jupiter.api.Assertions.*;

import Q.p.PathCalculator;
import Q.p.StyleListener;
import Q.p.BendHandler;
import Q.p.z;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.swing.JComponent;
import javax.swing.RepaintManager;
import org.junit.jupiter.api.Test;

class RouterRegistryTest {
    @Test
    void registerLookUpApply() {
        RouterRegistry reg = StyledComponent.getRouterRegistry();
        StyledComponent comp = new StyledComponent();
        List<Object> log = new ArrayList<>();
        // The listener logs whatever it is called with, so the log records the component the name
        // was applied to.
        StyleListener listener = log::add;
        Map map = reg.createDefaultMap();
        map.put(StyleListener.class, listener);
        reg.register("s", map);
        assertSame(listener, reg.lookup("s", StyleListener.class));
        assertNull(reg.lookup("s", z.class));
        assertNull(reg.lookup("none", StyleListener.class));

        RepaintManager old = RepaintManager.currentManager(comp);
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                log.add("repaint");
            }
        });
        try {
            reg.apply(comp, "s");
            // The second apply of the same name adds nothing more to the log.
            reg.apply(comp, "s");
        } finally {
            RepaintManager.setCurrentManager(old);
        }
        assertEquals(List.of(comp, "repaint"), log);
        // Applying a name that was never registered throws.
        assertThrows(IllegalArgumentException.class, () -> reg.apply(comp, "none"));
    }

    @Test
    void registerNeedsPathCalculatorAndBendHandler() {
        RouterRegistry reg = StyledComponent.getRouterRegistry();
        Map map = reg.createDefaultMap();
        // The default map already holds a DefaultBendHandler and a DefaultPathCalculator, so it
        // can be registered as it is.
        assertTrue(map.get(BendHandler.class) instanceof DefaultBendHandler);
        assertTrue(map.get(PathCalculator.class) instanceof DefaultPathCalculator);
        reg.register("k", map);
        String[] msgs = {"Need PathCalculator instance!", "Need BendHandler instance!"};
        Class[] keys = {PathCalculator.class, BendHandler.class};
        // Each pass removes one required part and expects the matching message.
        for (int i = 0; i < 2; i++) {
            Map m = reg.createDefaultMap();
            m.remove(keys[i]);
            assertEquals(msgs[i], assertThrows(IllegalArgumentException.class,
                    () -> reg.register("k", m)).getMessage());
        }
        // The failed registrations left the earlier map under k in place.
        assertSame(map.get(BendHandler.class), reg.lookup("k", BendHandler.class));
    }
}
