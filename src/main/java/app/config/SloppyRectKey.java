package app.config;

import java.awt.RenderingHints;

 /**
  * Key for the {@link java.awt.RenderingHints} that controls sloppy rectangle painting.
  * Compatible values are <code>null</code> and {@link SloppyRectValue} instances.
  */
final class SloppyRectKey extends RenderingHints.Key {
    SloppyRectKey() {
        // Index 0 may be used only once per Key subclass, so only one instance of this key can be
        // created.
        super(0);
    }

    public boolean isCompatibleValue(Object val) {
        return val == null || val instanceof SloppyRectValue;
    }

    public String toString() {
        return "Sloppy rect painting enable key";
    }
}
