/*
 * Checks that overriding one method of FilterHooks leaves the other hooks accepting.
 */
package com.intellij.ide.chain;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FilterHooksTest {
    @Test
    void narrowingOneHookKeepsTheOthersAccepting() {
        FilterHooks hooks = new FilterHooks() {
            public boolean acceptKey(long id, String flags) {
                return id > 0;
            }
        };
        assertFalse(hooks.acceptKey(0, "x"));
        assertTrue(hooks.acceptKey(1, "x"));
        // Only acceptKey is overridden, so the remaining hooks return true even for zero ids and
        // null arguments.
        assertTrue(hooks.acceptEntry(0, null, "alt"));
        assertTrue(hooks.acceptName("parent", 0));
        assertTrue(hooks.acceptFlags(0, (byte) 0, null));
        assertTrue(hooks.acceptLabel(null, 0));
    }
}
