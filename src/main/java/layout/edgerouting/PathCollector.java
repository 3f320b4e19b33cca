/*
 * Finds the topmost ancestor: collect recurses upward through owner.getParent and adds the last
 * node reached before a null parent. A null rootCluster adds n itself.
 */
package layout.edgerouting;

import java.util.List;

import diagram.base.Node;

class PathCollector implements ParentVisitor
{
    private final List topLevel;
    private final GroupingSupport owner;

    PathCollector(GroupingSupport owner, List collectInto)
    {
        this.owner = owner;
        topLevel = collectInto;
    }

    public void collect(Node n, final Node rootCluster)
    {
        Node parent = rootCluster;
        if (rootCluster == null) {
            topLevel.add(n);
            return;
        }
        collect(parent, owner.getParent(parent));
    }
}
