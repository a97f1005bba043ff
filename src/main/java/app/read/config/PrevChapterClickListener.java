package app.read.config;

import android.view.View;

import com.belmetro.read.model.ReadBook;

/**
 * Moves the reader to the previous chapter through the ReadBook singleton on each click.
 */
public final class PrevChapterClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReadBook.INSTANCE.moveToPrevChapter(true, false);
    }
}
