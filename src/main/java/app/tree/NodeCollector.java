package app.tree;

import cn.hutool.core.lang.tree.Tree;

import j$.util.function.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes every accepted Tree to Tree.d together with the list it was built with. The reference is
 * kept, not copied.
 */
public final class NodeCollector implements Consumer {
    public final List list;

    public NodeCollector(ArrayList list) {
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        Tree.d(this.list, (Tree) obj);
    }
}
