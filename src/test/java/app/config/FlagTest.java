package app.config;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Checks that FlagSetter and ToggleFlag change a flag on apply and restore it on revert.
 */
class FlagTest {
    @Test
    void flagSetterTurnsOffAndRestores() {
        FlagTarget t = new FlagTarget(true);
        FlagSetter s = new FlagSetter(t, true);
        s.apply();
        assertFalse(t.isEnabled());
        s.revert();
        assertTrue(t.isEnabled());
    }

    @Test
    void toggleFlagSwitchesDetailedPainting() {
        NodeView v = new NodeView(0, 0, 1, 1);
        ToggleFlag f = new ToggleFlag(v, true);
        f.apply();
        assertFalse(v.isDetailedPainting());
        f.revert();
        assertTrue(v.isDetailedPainting());
        // With the extra false argument the effect is reversed: revert leaves detailed painting
        // off and apply turns it on.
        f = new ToggleFlag(v, true, false);
        f.revert();
        assertFalse(v.isDetailedPainting());
        f.apply();
        assertTrue(v.isDetailedPainting());
    }
}
