/*
 * One click listener shared by several screens. The constructor stores a target object and a kind
 * number, and onClick switches on kind, casting the target to the type that branch expects. Kind 0
 * switches a text action menu between its main and extended item lists. Kind 1 stops read-aloud
 * and closes its dialog, kind 2 ties one check box's enabled state to another, and kind 3 opens
 * the about screen from the mine page. Any other kind reloads the VIP shop. The kind must match
 * the target's type, or the cast throws ClassCastException.
 */
package app.read.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.vip.VipShopReloadBlock;
import app.vip.VipShopReloadCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belmetro.read.base.BaseViewModel;
import com.belmetro.read.databinding.DialogCheckSourceConfigBinding;
import com.belmetro.read.model.ReadAloud;
import com.belmetro.read.page.about.AboutActivity;
import com.belmetro.read.page.book.read.TextActionMenu;
import com.belmetro.read.page.book.read.config.ReadAloudDialog;
import com.belmetro.read.page.main.my.MineFragment;
import com.belmetro.read.page.vip.VipShopActivity;
import com.belmetro.read.page.vip.VipShopViewModel;
import com.belmetro.read.utils.ViewExtensionsKt;
import kotlin.Unit;

public final class ActionClickDispatcher implements View.OnClickListener {

   /**
    * Picks the branch in onClick and is fixed at construction, so one instance always performs the
    * same action.
    */
   public final int kind;
  public final Object target;

   public ActionClickDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

   @Override
   public final void onClick(View view) {
    final TextActionMenu textActionMenu;
    RecyclerView recyclerView;
    switch(this.kind){
      // Any kind outside 0 to 3 lands here, so an unknown kind with a target that is not a
      // VipShopActivity fails the cast.
      default: {
            VipShopActivity activity = (VipShopActivity) this.target;
            int defaultState = VipShopActivity.defaultState;
            BaseQuickAdapter baseQuickAdapter = activity.adapter;
            baseQuickAdapter.q();
            VipShopViewModel viewModel = activity.getViewModel();
            // Starts the reload through BaseViewModel.launch, giving it a block and a callback
            // that are both bound to the activity's view model.
            BaseViewModel.launch(viewModel, new VipShopReloadBlock(viewModel, null), new VipShopReloadCallback(viewModel, null), 12);
      break;
      }
      case 0: {
        textActionMenu = (TextActionMenu) this.target;
        recyclerView = textActionMenu.binding.recyclerView;

        // A visible main list means the menu is collapsed, so this click
        // expands it to moreMenuItems; otherwise it collapses back to menuItems.
        if (recyclerView.getVisibility() == View.VISIBLE)
         {

          // On the expand path, the icon swap and loading moreMenuItems into the adapter happen
          // before the two lists swap visibility, and the break skips the collapse steps below.
          textActionMenu.binding.ivMenuMore.setImageResource( 2131230918);

          textActionMenu.adapter.setItems(textActionMenu.moreMenuItems);
          RecyclerView recyclerView2 = textActionMenu.binding.recyclerView;
          ViewExtensionsKt.gone(recyclerView2);
          RecyclerView recyclerView3 = textActionMenu.binding.recyclerViewMore;
          ViewExtensionsKt.visible(recyclerView3);
          break;
        }
        // The collapse path is reached when the main list is not visible and mirrors the expand
        // path, so afterwards one list is visible and the other is gone.
        textActionMenu.binding.ivMenuMore.setImageResource( 2131230998);
        RecyclerView recyclerView2 = textActionMenu.binding.recyclerViewMore;
        ViewExtensionsKt.gone(recyclerView2);
        textActionMenu.adapter.setItems(textActionMenu.menuItems);
        RecyclerView recyclerView3 = textActionMenu.binding.recyclerView;
        ViewExtensionsKt.visible(recyclerView3);
      break;
      }
      case 1: {
        ReadAloudDialog dialog = (ReadAloudDialog)  target;
        ReadAloud readAloud = ReadAloud.INSTANCE;
        Context context = dialog.requireContext();
        // Read-aloud is stopped before dismissing, while the dialog is still attached, because
        // requireContext throws once the fragment is detached.
        readAloud.stop(context);
        dialog.dismissAllowingStateLoss();
      break;
      }
      case 2: {
        DialogCheckSourceConfigBinding binding = (DialogCheckSourceConfigBinding) target;
        // the second option only applies while the first one is checked
        if (!binding.checkCategory.isChecked()) {
            // Unchecking as well as disabling keeps a checked state from lingering on a control
            // the user can no longer change.
            binding.checkContent.setChecked(false);
            binding.checkContent.setEnabled(false);
        } else {
            binding.checkContent.setEnabled(true);
        }
      break;
      }
      case 3: {
        Fragment itemFragment = (MineFragment)  target;
        // Builds an explicit intent for AboutActivity from the fragment's context, and
        // requireContext throws if the fragment is not attached.
        Intent intent = new Intent(itemFragment.requireContext(), AboutActivity.class);
        Unit unit = Unit.INSTANCE;
        itemFragment.startActivity(intent);
      break;
      }

    }
  }
}
