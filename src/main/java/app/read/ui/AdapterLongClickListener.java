/*
 * A long press in the text action menu flips the stored contentReadAloudMod preference between 0
 * and 1 and shows a toast naming the new mode.
 */
package app.read.ui;

import android.view.View;

import global.AppContext;
import app.ui.PrefsUtils;
import app.ui.ToastUtils;
import com.belmetro.read.page.book.read.TextActionMenu;

public final class AdapterLongClickListener implements View.OnLongClickListener {
  public final TextActionMenu.Adapter adapter;

   public AdapterLongClickListener(TextActionMenu.Adapter adapter) {
    this.adapter = adapter;
  }

   @Override
   public final boolean onLongClick(View view) {
    // toggles between reading only the selection and reading on from it
    if (PrefsUtils.getPrefInt(AppContext.getContext(), "contentReadAloudMod", 0)==0) {
          PrefsUtils.putPrefInt(AppContext.getContext(), "contentReadAloudMod", 1);
        ToastUtils.showToast(adapter.context, "切换为从选择的地方开始一直朗读");
    } else {
        PrefsUtils.putPrefInt(AppContext.getContext(), "contentReadAloudMod", 0);
        ToastUtils.showToast(adapter.context, "切换为朗读选择内容");
    }
      return true;
  }
}
