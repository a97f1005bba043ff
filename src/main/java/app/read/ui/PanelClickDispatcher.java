/*
 * A click listener switched on kind. Kind 0 hides the read menu with a follow-up action, and 1
 * runs the bookshelf popup's callback and then closes the popup. Kind 2 starts OrderActivity from
 * the mine page through startActivityIfLoggedIn. Any other kind shows the selection bar's popup
 * menu.
 */
package app.read.ui;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.belmetro.read.page.book.read.ReadMenu;
import com.belmetro.read.page.main.bookshelf.BookPop;
import com.belmetro.read.page.main.my.MineFragment;
import com.belmetro.read.page.vip.OrderActivity;
import com.belmetro.read.page.widget.SelectActionBar;

public final class PanelClickDispatcher implements View.OnClickListener {

   public final int kind;
  public final Object target;

   public PanelClickDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

   @Override
   public final void onClick(View view) {
    switch(this.kind)
    {
      default: {
        SelectActionBar selectActionBar = (SelectActionBar) target;
        PopupMenu popupMenu = selectActionBar.popupMenu;
        // popupMenu may be unset, and in that case the click does nothing.
        if (popupMenu != null)
          popupMenu.show();
	    break;
      }
      case 0: {
        ReadMenu readMenu = (ReadMenu)  target;
        // MenuHiddenAction is handed to hideMenu together with the read menu it was built from.
        ReadMenu.hideMenu(readMenu, new MenuHiddenAction(readMenu), 1);
      break;
      }

      case 2: {
        MineFragment mineFragment = (MineFragment)  target;
        mineFragment.startActivityIfLoggedIn(new OrderActivity());
      break;
      }
      case 1: {
        BookPop bookPop = (BookPop)  target;
        // The callback runs before close, so it runs while the popup is still open.
        bookPop.callBack.onPopAction();
        bookPop.close();
      break;
      }
    }
  }
}
