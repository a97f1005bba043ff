/*
 * A click listener switched on kind. Kind 0 hides the search menu with a follow-up action, and 1
 * fires the read-aloud dialog's callback and closes the dialog. Kind 2 shows a CheckSourceConfig
 * dialog over the book source screen, and any other kind shows regex help in the replace rule
 * editor. Everything runs inside a try, so checked exceptions from reflective creation can leave
 * onClick, which declares none, without being wrapped.
 */
package app.read.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.belmetro.read.page.book.read.SearchMenu;
import com.belmetro.read.page.book.read.config.ReadAloudDialog;
import com.belmetro.read.page.book.source.manage.BookSourceActivity;
import com.belmetro.read.page.config.CheckSourceConfig;
import com.belmetro.read.page.replace.edit.ReplaceEditActivity;

public final class ViewClickDispatcher implements View.OnClickListener {

    public final int kind;

    public  final Object target;

    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        try {
            switch (this.kind) {
                case 0:

                    SearchMenu searchMenu = (SearchMenu) this.target;
                    searchMenu.hideMenu(new SearchMenuHiddenAction(searchMenu));
                    return;
                case 1:

                    ReadAloudDialog readAloudDialog = (ReadAloudDialog) this.target;
                    ReadAloudDialog.CallBack callBack = readAloudDialog.getCallBack();
                    // The callback is optional; the dialog closes either way, after the callback
                    // when one exists.
                    if (callBack != null) {
                        callBack.onActionClick();
                    }
                    readAloudDialog.dismissAllowingStateLoss();
                    return;
                case 2:

                    BookSourceActivity bookSourceActivity = (BookSourceActivity) this.target;
                    // Class.newInstance can throw the checked InstantiationException and
                    // IllegalAccessException, which the outer catch rethrows unchanged. The
                    // fragment receives an empty argument bundle before it is handed, with the
                    // activity's fragment manager, to c_2.b.
                    DialogFragment dialogFragment = (DialogFragment) CheckSourceConfig.class.newInstance();
                    dialogFragment.setArguments(new Bundle());


                    app.ui.c_2.b(CheckSourceConfig.class, dialogFragment, bookSourceActivity.getSupportFragmentManager());
                    return;
                default:

                    ReplaceEditActivity replaceEditActivity = (ReplaceEditActivity)  this.target;
                    replaceEditActivity.showHelp("regexHelp");

                    return;
            }
        } catch (Throwable th) {
            // This throw is never reached, because sneakyThrow always throws; it only lets the
            // catch block end in a throw statement.
            throw sneakyThrow(th);
        }

    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Java erases T, so the cast is unchecked and the original throwable is thrown as it is,
        // whether it is checked or not.
        throw (T) thrown;
    }
}
