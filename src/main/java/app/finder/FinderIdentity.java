/*
 * Returns the given Finder itself, unchanged and without any checks.
 */
package app.finder;

import cn.hutool.core.text.finder.Finder;

public final class FinderIdentity {
    public static Finder identity(Finder criteria) {
        return criteria;
    }
}
