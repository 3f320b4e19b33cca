package layout.edgerouting;

import diagram.layout.PortConstraint;

/**
 * Edge data that can be changed.
 */
public interface MutableEdgeData extends EdgeData
{
    void setDirected(boolean value);

    /**
     * Sets the source (true) or target (false) port constraint and returns the changed data.
     */
    EdgeData withPortConstraint(boolean source, PortConstraint constraint);
}
