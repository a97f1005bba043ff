/*
 * A click listener that asks the shared ReadBook instance to move to the previous chapter, passing
 * true and false.
 */
package app.read.ui;

import android.view.View;

import com.belmetro.read.model.ReadBook;

public final class PrevChapterClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    ReadBook.INSTANCE.moveToPrevChapter(true, false);
  }
}
