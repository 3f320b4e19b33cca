/*
 * Wraps another edge data object so it can serve as mutable edge data with its own fixed flag.
 * Every getter except isFixed forwards to the delegate, and so does marking. The two mutating
 * calls reach the delegate only when it is itself mutable. The fixed flag is chosen at
 * construction and never read from the delegate.
 */
package layout.edgerouting;

import java.util.Collection;

import diagram.base.Edge;
import diagram.base.Node;
import diagram.layout.PortConstraint;

class DelegateWrapper implements MutableEdgeData
{
    private final EdgeData delegate;
    private final boolean fixed;

    DelegateWrapper(EdgeData delegate, boolean fixed)
    {
        this.delegate = delegate;
        this.fixed = fixed;
    }

    public double getWeight()
    {
        return delegate.getWeight();
    }

    public int getPriority()
    {
        return delegate.getPriority();
    }

    public double getMinLength()
    {
        return delegate.getMinLength();
    }

    public byte getType()
    {

        return delegate.getType();
    }

    public Node getNode()
    {
        return delegate.getNode();
    }

    public Edge getOriginalEdge()
    {
        return delegate.getOriginalEdge();
    }

    public PortConstraint getSourcePortConstraint()
    {
        return delegate.getSourcePortConstraint();
    }

    public Collection getSourceCandidates()
    {
        return delegate.getSourceCandidates();
    }

    public PortConstraint getTargetPortConstraint()
    {
        return delegate.getTargetPortConstraint();
    }

    public Collection getTargetCandidates()
    {
        return delegate.getTargetCandidates();
    }

    public Object getSourceGroup()
    {
        return delegate.getSourceGroup();
    }

    public Object getTargetGroup()
    {
        return delegate.getTargetGroup();
    }

    public Object getSourceKey()
    {

        return delegate.getSourceKey();
    }

    public Object getTargetKey()
    {

        return delegate.getTargetKey();
    }

    public Object getGroupKey()
    {
        return delegate.getGroupKey();
    }

    public boolean isReversed()
    {
        return delegate.isReversed();
    }

    /**
     * Comes from the constructor argument, not the delegate, so one delegate can be exposed as
     * fixed and as not fixed through two wrappers.
     */
    public boolean isFixed()
    {

        return fixed;
    }

    @Override
    public RouteInfo getRouteInfo()
    {

        return delegate.getRouteInfo();
    }

    @Override
    public void setMarked(boolean value)
    {

        delegate.setMarked(value);
    }

    @Override
    public boolean isMarked()
    {
        return delegate.isMarked();
    }

    /**
     * When the delegate is not mutable, the call is silently ignored.
     */
    @Override
    public void setDirected(boolean value)
    {

        if (delegate instanceof MutableEdgeData)
            ((MutableEdgeData) delegate).setDirected(value);
    }

    /**
     * Returns whatever a mutable delegate returns for the chosen end. For a non-mutable delegate
     * it returns null, so callers must check the result before using it.
     */
    @Override
    public EdgeData withPortConstraint(boolean source, PortConstraint constraint)
    {

        if (delegate instanceof MutableEdgeData) {
            return ((MutableEdgeData) delegate).withPortConstraint(source, constraint);
        }
        return null;
    }
}
