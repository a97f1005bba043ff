package app.bridge;

import cn.hutool.core.bean.copier.CopyOptions;

import j$.util.function.BiPredicate;

import java.lang.reflect.Field;

@SuppressWarnings("unchecked")
public class CopyFieldFilter implements BiPredicate {
	public final String[] ignoreProperties;

	public CopyFieldFilter(String[] ignoreProperties) {
		this.ignoreProperties = ignoreProperties;
	}

	@Override
	public boolean test(Object t, Object u) {
		// Delegates to CopyOptions.e with the ignore list; t must be a Field.
		return CopyOptions.e(this.ignoreProperties, u, (Field) t);
	}
}
