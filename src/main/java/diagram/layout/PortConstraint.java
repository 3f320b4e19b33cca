package diagram.layout;

/**
 * The side of a node an edge end should use; a weak constraint is only a preference.
 */
public class PortConstraint
{
    private final int side;
    private final boolean weak;

    public PortConstraint(int side, boolean weak)
    {
        this.side = side;
        this.weak = weak;
    }

    public int getSide()
    {
        return side;
    }

    public boolean isWeak()
    {
        return weak;
    }
}
