/*
 * BiConsumer whose mode chooses what each key/value pair does: mode 0 forwards a name and a
 * PropDesc by reflection to a ValueProviderToBeanCopier's lambda$copy$0, mode 1 writes the pair
 * reversed into a BiMap's inverse, and any other mode adds it to a UrlQuery.
 */
package app.bridge;

import cn.hutool.core.bean.PropDesc;
import cn.hutool.core.bean.copier.ValueProviderToBeanCopier;
import cn.hutool.core.map.BiMap;
import cn.hutool.core.net.url.UrlQuery;

import cn.hutool.core.util.ReflectUtil;

import java.util.function.BiConsumer;

public class PropertyConsumer implements BiConsumer {

	public final Object target;

	public final int mode;

	public PropertyConsumer(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public void accept(Object key, Object value) {
		switch (mode) {
			case 0:
				// ValueProviderToBeanCopier.copy's per-property copy
				ReflectUtil.invoke((ValueProviderToBeanCopier) target, "lambda$copy$0", (String) key, (PropDesc) value);
				break;
			case 1:
				// BiMap.putAll's inverse entry
				((BiMap) target).getInverse().put(value, key);
				break;
			default:
				((UrlQuery) target).add((CharSequence) key, value);
				break;
		}
	}

	@Override
	public BiConsumer andThen(BiConsumer after) {
		switch (mode) {
			case 0:
				return BiConsumer.super.andThen(after);
			case 1:
				return BiConsumer.super.andThen(after);
			default:
				return BiConsumer.super.andThen(after);
		}
	}
}
