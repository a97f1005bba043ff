/*
 * Handles toolbar menu taps in the content edit dialog by comparing the item id with three
 * resource ids. The first id saves and closes the dialog. The second reloads the content through
 * the dialog's view model. The third joins the toolbar title and the edited text with a newline
 * and passes the result to PrefsUtils.copyText.
 */
package app.read.ui;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.ui.PrefsUtils;
import com.belmetro.read.page.book.read.ContentEditDialog;

public final class ContentEditMenuListener implements Toolbar.OnMenuItemClickListener {
  public final ContentEditDialog dialog;

   public ContentEditMenuListener(ContentEditDialog contentEditDialog) {
    this.dialog = contentEditDialog;
  }

   @Override
   public final boolean onMenuItemClick(MenuItem menuItem) {
    ContentEditDialog contentEditDialog = dialog;
    int id = menuItem.getItemId();
    // Save comes before dismiss, so saving still works on a live dialog.
    if (id !=2131297082)
    {
        if (id !=2131297076)
        {
            if (id == 2131296990)
            {
                Context context = contentEditDialog.requireContext();
                PrefsUtils.copyText(context, contentEditDialog.getBinding().toolBar.getTitle() + "\n" + contentEditDialog.getBinding().contentEdit.getText());
            }
        }
        else
        {
            ContentEditDialog.ContentEditViewModel contentEditViewModel = (ContentEditDialog.ContentEditViewModel) contentEditDialog.viewModel.getValue();
            // The reload passes true as the second argument, along with a ContentLoadedCallback
            // bound to this dialog to receive the result.
            contentEditViewModel.loadContent(new ContentLoadedCallback(contentEditDialog), true);
        }
    }
    else
    {
        contentEditDialog.saveContent();
        contentEditDialog.dismiss();
    }
    // Any other id falls through every check, yet true is still returned, so every menu click
    // counts as handled.
    return true;
  }
}
