/*
 * BiConsumer whose mode chooses the per-entry action: mode 0 forwards each key and value by
 * reflection to a MapToMapCopier's lambda$copy$0, and any other mode stores the pair as an extra
 * on a Tree. The target must match the mode's cast.
 */
package app.bridge;

import cn.hutool.core.bean.copier.MapToMapCopier;
import cn.hutool.core.lang.tree.Tree;

import cn.hutool.core.util.ReflectUtil;

import java.util.function.BiConsumer;

public class CopyConsumer implements BiConsumer {
	public final Object target;

	public final int mode;

	public CopyConsumer(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public void accept(Object key, Object value) {
		switch (mode) {
			case 0:
				// MapToMapCopier.copy's per-entry copy
				ReflectUtil.invoke((MapToMapCopier) target, "lambda$copy$0", key, value);
				break;
			default:
				((Tree) target).putExtra((String) key, value);
				break;
		}
	}

	/**
	 * Both branches return the interface's default composition, so mode has no effect here.
	 */
	@Override
	public BiConsumer andThen(BiConsumer after) {
		switch (mode) {
			case 0:
				return BiConsumer.super.andThen(after);
			default:
				return BiConsumer.super.andThen(after);
		}
	}
}
