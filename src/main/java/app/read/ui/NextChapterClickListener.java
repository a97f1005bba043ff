/*
 * A click listener that tells the shared ReadBook instance to move to the next chapter, passing
 * true.
 */
package app.read.ui;

import android.view.View;

import com.belmetro.read.model.ReadBook;

public final class NextChapterClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    ReadBook.INSTANCE.moveToNextChapter(true);
  }
}
