package app.config;

import static org.junit.jupiter.api.Assertions.*;

import Q.p.E5;
import Q.p.M;
import Q.p.eF;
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
        M listener = log::add;
        Map map = reg.createDefaultMap();
        map.put(M.class, listener);
        reg.register("s", map);
        assertSame(listener, reg.lookup("s", M.class));
        assertNull(reg.lookup("s", z.class));
        assertNull(reg.lookup("none", M.class));

        RepaintManager old = RepaintManager.currentManager(comp);
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                log.add("repaint");
            }
        });
        try {
            reg.apply(comp, "s");
            reg.apply(comp, "s");
        } finally {
            RepaintManager.setCurrentManager(old);
        }
        assertEquals(List.of(comp, "repaint"), log);
        assertThrows(IllegalArgumentException.class, () -> reg.apply(comp, "none"));
    }

    @Test
    void registerNeedsPathCalculatorAndBendHandler() {
        RouterRegistry reg = StyledComponent.getRouterRegistry();
        Map map = reg.createDefaultMap();
        assertTrue(map.get(eF.class) instanceof DefaultBendHandler);
        assertTrue(map.get(E5.class) instanceof DefaultPathCalculator);
        reg.register("k", map);
        String[] msgs = {"Need PathCalculator instance!", "Need BendHandler instance!"};
        Class[] keys = {E5.class, eF.class};
        for (int i = 0; i < 2; i++) {
            Map m = reg.createDefaultMap();
            m.remove(keys[i]);
            assertEquals(msgs[i], assertThrows(IllegalArgumentException.class,
                    () -> reg.register("k", m)).getMessage());
        }
        assertSame(map.get(eF.class), reg.lookup("k", eF.class));
    }
}
