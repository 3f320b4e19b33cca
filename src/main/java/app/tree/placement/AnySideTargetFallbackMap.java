package app.tree.placement;

import app.util.AbstractMapping;
import java.util.HashMap;

/**
 * Map that returns the given any-side target port constraints where present
 * and otherwise the port constraints of the layout context.
 */
class AnySideTargetFallbackMap extends AbstractMapping {
  private final HashMap anySideTargetPortConstraints;
  private final PortLayoutContext outer;


  AnySideTargetFallbackMap(PortLayoutContext outerValue, HashMap constraints) {
    outer = outerValue;
    anySideTargetPortConstraints = constraints;
  }

  public Object get(Object key) {
    // containsKey is checked instead of a null result, so a key mapped to null returns null rather
    // than falling back.
    if (anySideTargetPortConstraints.containsKey(key)) {
      return anySideTargetPortConstraints.get(key);
    }
    return PortLayoutContext.getPortConstraints(outer).get(key);
  }
}
