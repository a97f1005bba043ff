// Stand-in for Guava's package-private SortedIterable (an Iterable kept in comparator order), as the
// shrunk name ShapeAttrs uses.
package com.google.common.collect;

import java.util.Comparator;

public interface a2_2<T> extends Iterable<T> {
    Comparator<? super T> comparator();
}
