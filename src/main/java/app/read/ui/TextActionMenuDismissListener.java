/*
 * When the text action menu popup is dismissed, resets the menu to its collapsed state: the main
 * list visible, the extended list gone, and the adapter holding menuItems. The reset is skipped
 * when the expandTextMenu preference is true, which leaves whichever list was showing in place.
 */
package app.read.ui;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.PrefsUtils;
import com.belmetro.read.page.book.read.TextActionMenu;
import com.belmetro.read.utils.ViewExtensionsKt;

public final class TextActionMenuDismissListener implements PopupWindow.OnDismissListener {
  public final TextActionMenu menu;

   public TextActionMenuDismissListener(TextActionMenu textActionMenu) {
    this.menu = textActionMenu;
  }

   @Override
   public final void onDismiss() {
    TextActionMenu textActionMenu = menu;


    if(( PrefsUtils.getPrefBoolean(textActionMenu.context, "expandTextMenu", false)))
    {
        return;
    }

    // These steps match the collapse branch of ActionClickDispatcher kind 0, so the next opening
    // starts in the layout that branch produces.
    textActionMenu.binding.ivMenuMore.setImageResource( 2131230998);

    RecyclerView recyclerView2 = textActionMenu.binding.recyclerViewMore;
    ViewExtensionsKt.gone(recyclerView2);


    textActionMenu.adapter.setItems(textActionMenu.menuItems);
    RecyclerView recyclerView1 = textActionMenu.binding.recyclerView;
    ViewExtensionsKt.visible(recyclerView1);

  }
}
