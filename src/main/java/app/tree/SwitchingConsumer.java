package app.tree;

import cn.hutool.core.lang.tree.Tree;

import java.util.function.Consumer;

import java.util.Map;

/**
 * kind picks the action. With 0, target must be a Consumer that walks each Tree element. Any
 * other value needs a Map target and Map.Entry elements, which are put into it.
 */
public final class SwitchingConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SwitchingConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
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
                ((Tree) obj).walk((Consumer) this.target);
                return;
            default:
                Map.Entry entry = (Map.Entry) obj;
                ((Map) this.target).put(entry.getKey(), entry.getValue());
                return;
        }
    }
}
