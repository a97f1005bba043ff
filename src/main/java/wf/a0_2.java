/*
 * Exposes one shared empty list as a static constant.
 */
package wf;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's empty list. */
public final class a0_2 {
    /**
     * Read-only: adding or removing elements throws UnsupportedOperationException.
     */
    public static final List<Object> INSTANCE = CollectionsKt.emptyList();
}
