/*
 * One click listener for six screens: kind chooses the branch and target is cast to that screen's
 * type. Kind 0 scrolls the change-source list to the top, 1 opens the text-indent selector, 2
 * shows a search alert dialog, 3 scrolls the chapter list to the current chapter, 4 dismisses the
 * direct-link upload dialog, and any other kind opens a language chooser from the mine fragment.
 * If kind does not match target's type, the cast throws ClassCastException.
 */
package app.changesource;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belmetro.read.R;
import com.belmetro.read.page.book.changesource.ChangeBookSourceDialog;
import com.belmetro.read.page.book.read.config.ReadStyleDialog;
import com.belmetro.read.page.book.search.SearchActivity;
import com.belmetro.read.page.book.toc.ChapterListFragment;
import com.belmetro.read.page.config.DirectLinkUploadConfig;
import com.belmetro.read.page.main.my.MineFragment;

import app.read.config.IndentSelectedCallback;

import app.ui.PrefsUtils;

import dialog.DialogHelper;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import mine.LanguageChoiceListener;

import search.SearchAlertInit;

import selector.Selector;


import app.dialog.SelectDialog;

public final class ViewClickListener implements View.OnClickListener {

    /**
     * Held as Object because its real type depends on kind.
     */
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChangeBookSourceDialog dialog = (ChangeBookSourceDialog) target;
                dialog.getBinding().recyclerView.scrollToPosition(0);
                return;

            case 1:
                ReadStyleDialog styleDialog = (ReadStyleDialog) target;
                Context context = styleDialog.getContext();

                // When the context is null, the selector is skipped and the click does nothing.
                if (context != null) {
                    String string = styleDialog.getString(R.string.text_indent);
                    String[] array = styleDialog.getResources().getStringArray(R.array.indent);
                    // The entries come from the R.array.indent resource as a list, and the choice
                    // goes to the shared IndentSelectedCallback.INSTANCE.
                    Selector.show(context, string, ArraysKt.toList(array), IndentSelectedCallback.INSTANCE);
                }

                return;

            case 2:
                SearchActivity activity = (SearchActivity) target;

                // The SearchAlertInit receives the activity, and the alert is built from a string
                // resource id, with null for the second argument.
                DialogHelper.showAlertDialogResId(activity, 2131820932, null, new SearchAlertInit(activity));

                return;

            case 3:
                ChapterListFragment chapterFragment = (ChapterListFragment) target;
                // An offset of 0 aligns the current chapter with the top edge of the list.
                chapterFragment.getLayoutManager().scrollToPositionWithOffset(chapterFragment.currentChapterIndex, 0);
                return;

            case 4:
                DirectLinkUploadConfig uploadDialog = (DirectLinkUploadConfig) target;
                uploadDialog.dismiss();
                return;

            default:
                MineFragment mineFragment = (MineFragment) target;


                // The dialog is built on the fragment's activity, and requireActivity throws if
                // the fragment is not attached.
                SelectDialog selectDialog = new SelectDialog(mineFragment.requireActivity());
                selectDialog.setTitle(mineFragment.getString(2131821239));

                String[] items = mineFragment.getResources().getStringArray(R.array.language);
                selectDialog.setItems(items);

                SelectDialog.Config config = selectDialog.config;
                // Both config values are set before the items are shown, on the config object that
                // the dialog holds.
                config.choiceMode = 1;
                config.itemStyle = 1;


                int[] checked = new int[1];
                checked[0] = 0;
                FragmentActivity requireActivity = mineFragment.requireActivity();
                // The preference is read on every click, so the checked entry follows the value
                // saved most recently.
                String lang_value = PrefsUtils.getPrefString(requireActivity, "language", null);

                // "zh" selects the second entry, "tw" the third, anything else the first
                if (!Intrinsics.areEqual(lang_value, "zh")) {
                    if (Intrinsics.areEqual(lang_value, "tw")) {
                        checked[0] = 2;
                    }
                } else {
                    checked[0] = 1;
                }
                selectDialog.setCheckedItem(checked[0]);

                // The choice listener is set before selectDialog.show() is called.
                selectDialog.listener = new LanguageChoiceListener(mineFragment);
                selectDialog.show();
                return;
        }

    }


}
