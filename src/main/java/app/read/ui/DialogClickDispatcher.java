/*
 * Another click listener switched on kind. Kind 0 casts the target to the read menu, 1 to the
 * background config dialog, 2 to the style dialog and 3 to the TOC rule dialog; any other kind
 * casts it to the bookshelf fragment. Kind 2 lowers the text size, posts an upConfig event and
 * then echoes the new size into the dialog. The other kinds open an image picker, show a popup, or
 * close a dialog.
 */
package app.read.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.read.config.BgImageLaunchConfig;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belmetro.read.manage.config.ReadBookConfig;
import com.belmetro.read.page.book.read.ReadMenu;
import com.belmetro.read.page.book.read.config.BgTextConfigDialog;
import com.belmetro.read.page.book.read.config.ReadStyleDialog2;
import com.belmetro.read.page.book.toc.rule.TxtTocRuleDialog;
import com.belmetro.read.page.main.bookshelf.BookPop;
import com.belmetro.read.page.main.bookshelf.style1.books.BooksFragment;

public final class DialogClickDispatcher implements View.OnClickListener {

   public final int kind;

   public final Object target;

    public DialogClickDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

   @Override
   public final void onClick(View view) {

    switch(this.kind)
    {
      case 0:
        ReadMenu.onMenuButtonClick((ReadMenu) this.target);
      break;
      case 1: {
        BgTextConfigDialog bgTextConfigDialog = (BgTextConfigDialog)  target;
        // Starts the dialog's image launcher with a config bound to this dialog, so the launcher
        // must be registered before the first click.
        bgTextConfigDialog.imageLauncher.launch(new BgImageLaunchConfig(bgTextConfigDialog));
      break;
      }
      case 2: {
        ReadStyleDialog2 readStyleDialog = (ReadStyleDialog2)  target;
        ReadBookConfig readBookConfig = ReadBookConfig.INSTANCE;
        // Each click subtracts 2, so 14 becomes 12, and no lower bound is checked here.
        readBookConfig.setTextSize(readBookConfig.getTextSize()-2);
        LiveEventBus.get("upConfig").post(Boolean.TRUE);
        // The label is read back from the config rather than computed locally, so it shows
        // whatever value setTextSize stored.
        readStyleDialog.getBinding().tvTextSize.setText(String.valueOf(ReadBookConfig.INSTANCE.getTextSize()));
      break;
      }
      // Although it is written before case 3, default only catches kinds outside 0 to 3, and it
      // anchors a new BookPop to the fragment's more button.
      default: {
          BooksFragment booksFragment = (BooksFragment)  target;
          FragmentActivity fragmentActivity = booksFragment.requireActivity();
          (new BookPop(fragmentActivity, booksFragment)).show(booksFragment.getBinding().btnMore);

      break;
      }
      case 3: {
        TxtTocRuleDialog txtTocRuleDialog = (TxtTocRuleDialog)  this.target;
        txtTocRuleDialog.dismissAllowingStateLoss();
      break;
      }
    }
  }
}
