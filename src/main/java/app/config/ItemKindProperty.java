package app.config;

/**
 * Provides an interface for determining and setting item kinds.
 */
public interface ItemKindProperty {

    /**
     * Retrieve the kind of a <code>NodeView</code>.
     * @param item The NodeView to determine the kind for.
     */
    byte getKind(NodeView item);

    /**
     * Set a new kind for the <code>NodeView</code>.
     * @param item The NodeView for which the property value is changed.
     * @param type the new kind for this NodeView
     */
    void setKind(NodeView item, byte type);

}
