package layout.edgerouting;

import diagram.base.Node;

/**
 * Visits a node given with its parent.
 */
interface ParentVisitor
{
    void collect(Node n, Node parent);
}
