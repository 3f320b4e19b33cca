/*
 * Exercises the shared ConfigRegistry: a map of parts keyed by class is registered under a name,
 * its parts are looked up per class, the name is applied to a ConfigurableNode, and the name is
 * then unregistered.
 */
package app.config;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.swing.JComponent;
import javax.swing.RepaintManager;
import org.junit.jupiter.api.Test;

class ConfigRegistryTest {
    @Test
    void registerLookUpApplyUnregister() {
        ConfigRegistry reg = ConfigurableNode.getConfigRegistry();
        ConfigurableNode node = new ConfigurableNode();
        List<String> log = new ArrayList<>();
        UpdateHandler part = n -> log.add(n == node ? "part" : "other node");
        Map parts = reg.createMap();
        parts.put(UpdateHandler.class, part);
        reg.register("c", parts);
        assertSame(part, reg.getPart("c", UpdateHandler.class));
        // A lookup returns null both for a class with no part and for an unknown name.
        assertNull(reg.getPart("c", String.class));
        assertNull(reg.getPart("none", UpdateHandler.class));

        node.addPropertyChangeListener("configuration", e -> log.add("changed"));
        RepaintManager old = RepaintManager.currentManager(node);
        // The replacement RepaintManager logs every dirty-region request. It is restored in
        // finally so that later tests get the normal manager.
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                log.add("repaint");
            }
        });
        try {
            reg.applyConfig(node, "c");
            // Applying the same name twice logs part, changed and repaint only once, so
            // re-applying the current configuration has no visible effect.
            reg.applyConfig(node, "c");
        } finally {
            RepaintManager.setCurrentManager(old);
        }
        assertEquals(List.of("part", "changed", "repaint"), log);

        reg.unregister("c");
        assertFalse(reg.getConfigNames().contains("c"));
        // Once unregistered, the name is unknown and applying it throws.
        assertThrows(IllegalArgumentException.class, () -> reg.applyConfig(node, "c"));
    }
}
