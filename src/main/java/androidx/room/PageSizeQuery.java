/*
 * Answers two unrelated callbacks without shared state: apply returns the database page size boxed
 * as Long, and invoke tells a playback listener that loading changed. The second constructor
 * ignores its arguments.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import util.ListenerGroup;

import analytics.PlaybackListener;

public final class PageSizeQuery implements Function, ListenerGroup.Event {
    public PageSizeQuery() {}

    public PageSizeQuery(PlaybackListener.EventInfo eventInfo, boolean flag) {}

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object db) {
        return Long.valueOf(((SupportSQLiteDatabase) db).getPageSize());
    }

    @Override // util.ListenerGroup.Event
    public void invoke(Object listener) {
        ((PlaybackListener) listener).onLoadingChanged();
    }
}
