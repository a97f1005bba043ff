package app.bridge;

import cn.hutool.core.util.ArrayUtil;

import java.util.function.BiPredicate;

import java.lang.reflect.Field;

@SuppressWarnings("unchecked")
public class CopyFieldFilter implements BiPredicate {
	public final String[] ignoreProperties;

	public CopyFieldFilter(String[] ignoreProperties) {
		this.ignoreProperties = ignoreProperties;
	}

	@Override
	public boolean test(Object t, Object u) {
		// CopyOptions' ignore-properties filter: a Field whose name is not in the list passes.
		return !ArrayUtil.contains(this.ignoreProperties, ((Field) t).getName());
	}
}
