package app.read.ui;

import android.view.View;

import com.belmetro.read.model.ReadBook;
import com.belmetro.read.page.book.read.ReadMenu;

public final class PrevChapterClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View paramView) {
    int i = ReadMenu.CLASS_INIT;
    // Stateless: it moves the single ReadBook instance back one chapter.
    ReadBook.INSTANCE.moveToPrevChapter(true, false);
  }
}
