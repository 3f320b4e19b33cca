package diagram.base;

import java.util.ArrayList;

/**
 * The ordering constraints of one node.
 */
public class ConstraintList<E> extends ArrayList<E>
{
    public ConstraintCursor cursor()
    {
        return new ConstraintCursor( this );
    }
}
