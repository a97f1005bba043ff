package app.tree;

import cn.hutool.core.lang.tree.Tree;
import cn.hutool.core.map.MapUtil;

import j$.util.function.Consumer;

import java.util.Map;

/**
 * kind picks the action. With 0, target must be a Consumer and each element a Tree passed to
 * Tree.c. Any other value needs a Map target and Map.Entry elements for MapUtil.a.
 */
public final class SwitchingConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SwitchingConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        // Both branches use the default composition, so kind has no effect here.
        switch (this.kind) {
            default:
                return Consumer.super.andThen(consumer);
            case 1:
                return Consumer.super.andThen(consumer);
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Tree.c((Consumer) this.target, (Tree) obj);
                return;
            default:
                MapUtil.a((Map) this.target, (Map.Entry) obj);
                return;
        }
    }
}
