package app.tree;

import cn.hutool.core.lang.tree.Tree;

import java.util.function.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a copy of every accepted Tree to the list it was built with. The list reference is kept, not
 * copied.
 */
public final class NodeCollector implements Consumer {
    public final List list;

    public NodeCollector(ArrayList list) {
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        this.list.add(((Tree) obj).cloneTree());
    }
}
