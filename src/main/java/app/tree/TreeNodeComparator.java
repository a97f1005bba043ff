/*
 * Static comparisons for hutool Nodes: compareWeight orders by weight through CompareUtil and
 * returns 1 when the other node is null, while compareNodes casts and delegates to Node.compareTo.
 */
package app.tree;

import cn.hutool.core.comparator.CompareUtil;
import cn.hutool.core.lang.tree.Node;

public final class TreeNodeComparator<T> {

    public static int compareWeight(Node node, Node otherTree) {
        if (null == otherTree) {
            return 1;
        }
        return CompareUtil.compare(node.getWeight(), otherTree.getWeight());
    }

    public static int compareNodes(Node node, Object o) {
        return node.compareTo((Node) o);
    }


}
