package com.belmetro.read.page.book.read;

import com.belmetro.read.model.ReadBook;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Run once the reader's result task succeeded: the current chapter is shown again, at the same place. */
public final class ContentReloadCallback implements Function0<Unit> {
    public ContentReloadCallback(ReadBookActivity activity) {
    }

    @Override
    public Unit invoke() {
        ReadBook.INSTANCE.loadContent(false, null);
        return Unit.INSTANCE;
    }
}
