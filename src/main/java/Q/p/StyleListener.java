package Q.p;

import app.config.StyledComponent;

/** Router style service told when its style is applied to a component. */
public interface StyleListener {
    void styleApplied(StyledComponent component);
}
