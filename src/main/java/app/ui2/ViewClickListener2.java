/*
 * Click listener that runs one of ten UI actions on a target cast to the class its kind expects;
 * the kind number is fixed at construction. Kinds cover a confirmation-code resend prompt,
 * select-all toggling in an import dialog, clearing a toolbar and forwarding to reading callbacks.
 * Others close or clear a search, scroll a chapter list, save a cover rule, open a shop screen and
 * step a seek bar down.
 */
package app.ui2;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.firebase.ui.auth.R;
import com.firebase.ui.auth.ui.phone.SubmitConfirmationCodeFragment;
import com.belmetro.read.model.BookCover;
import com.belmetro.read.page.association.ImportThemeDialog;
import com.belmetro.read.page.book.changesource.ChangeBookSourceDialog;
import com.belmetro.read.page.book.read.config.AutoReadDialog;
import com.belmetro.read.page.book.read.config.ReadAloudDialog;
import com.belmetro.read.page.book.search.SearchActivity;
import com.belmetro.read.page.book.toc.ChapterListFragment;
import com.belmetro.read.page.config.CoverRuleConfigDialog;
import com.belmetro.read.page.main.my.MineFragment;
import com.belmetro.read.page.vip.VipShopActivity;
import com.belmetro.read.page.widget.DetailSeekBar;

import app.ui.ToastUtils;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ViewClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SubmitConfirmationCodeFragment fragment = (SubmitConfirmationCodeFragment) target;
                // The resend text gets 60 as its argument; k is set to 60000, and c is then posted
                // on b with a 500 ms delay.
                fragment.d.e(fragment.requireActivity(), fragment.e, true);
                fragment.h.setVisibility(View.GONE);
                fragment.i.setVisibility(View.VISIBLE);
                fragment.i.setText(String.format(fragment.getString(R.string.fui_resend_code_in), new Object[]{Long.valueOf(60)}));
                fragment.k = (long) 60000;
                fragment.b.postDelayed(fragment.c, 500);
                break;
            }
            case 1: {
                ImportThemeDialog dialog = (ImportThemeDialog) target;
                // Select everything unless every entry is already selected, in which case clear all
                Iterator<Boolean> iterator = dialog.getViewModel().selectStatus.iterator();
                boolean allSelected;
                // The scan stops at the first false entry; an empty list counts as all selected,
                // so the later loop sets nothing.
                while (true) {
                    if (!iterator.hasNext()) {
                        allSelected = true;
                        break;
                    }
                    if (!iterator.next().booleanValue()) {
                        allSelected = false;
                        break;
                    }
                }
                int index = 0;
                for (Object item : dialog.getViewModel().selectStatus) {
                    int next = index + 1;
                    // If index has wrapped negative, throwIndexOverflow ends the click with an
                    // ArithmeticException.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    boolean selected = (Boolean) item;
                    // For [true, false, true] allSelected is false and every entry becomes true;
                    // for [true, true] both become false.
                    boolean newState = !allSelected;
                    // Only entries whose value differs are written back.
                    if (selected != newState) {
                        dialog.getViewModel().selectStatus.set(index, newState);
                    }
                    index = next;
                }
                ((ImportThemeDialog.SourcesAdapter) dialog.adapter.getValue()).notifyDataSetChanged();
                // refreshSelection runs after the adapter has been told every row changed.
                dialog.refreshSelection();
                break;
            }
            case 2: {
                ChangeBookSourceDialog dialog = (ChangeBookSourceDialog) target;
                dialog.getBinding().toolBar.setTitle("");
                dialog.getBinding().toolBar.setSubtitle("");
                break;
            }
            case 3: {
                Fragment dialog = (AutoReadDialog) target;
                AutoReadDialog.CallBack callBack = null;
                FragmentActivity activity = dialog.getActivity();
                // The callback comes only from a host activity that implements
                // AutoReadDialog.CallBack; any other host, or none, makes the click a no-op.
                if (activity instanceof AutoReadDialog.CallBack) {
                    callBack = (AutoReadDialog.CallBack) activity;
                }
                if (callBack != null) {
                    callBack.onMenuClick();
                }
                break;
            }
            case 4: {
                ReadAloudDialog dialog = (ReadAloudDialog) target;
                ReadAloudDialog.CallBack callBack = dialog.getCallBack();
                // A null callback makes the click a no-op.
                if (callBack != null) {
                    callBack.finish();
                }
                break;
            }
            case 5: {
                SearchActivity activity = (SearchActivity) target;
                // A query that is empty once trimmed closes the search. Otherwise the query is cleared and
                // input help is shown.
                if (StringsKt.trim(activity.getSearchView().getQuery().toString()).toString().length() == 0) {
                    activity.finish();
                } else {
                    CharSequence query = activity.getSearchView().getQuery();
                    if (query != null) {
                        String text = query.toString();
                        if (text != null && StringsKt.trim(text).toString() != null) {
                            activity.getSearchView().setQuery("", false);
                        }
                    }
                    // Input help is turned on in this branch even when getQuery returned null and
                    // nothing was cleared.
                    activity.setInputHelpVisible(true);
                }
                break;
            }
            case 6: {
                ChapterListFragment fragment = (ChapterListFragment) target;
                // Offset 0 puts the first item flush with the top of the list.
                fragment.getLayoutManager().scrollToPositionWithOffset(0, 0);
                break;
            }
            case 7: {
                CoverRuleConfigDialog dialog = (CoverRuleConfigDialog) target;
                boolean checked = dialog.getBinding().cbEnable.isChecked();
                Editable searchUrlText = dialog.getBinding().editSearchUrl.getText();
                String searchUrl = searchUrlText != null ? searchUrlText.toString() : null;
                Editable coverRuleText = dialog.getBinding().editCoverRule.getText();
                String coverRule = coverRuleText != null ? coverRuleText.toString() : null;
                // Both fields must be non-null and not blank. Otherwise a toast is shown
                // and the dialog stays open.
                if (searchUrl != null && !StringsKt.isBlank(searchUrl) && coverRule != null && !StringsKt.isBlank(coverRule)) {
                    BookCover.CoverRule rule = new BookCover.CoverRule(checked, searchUrl, coverRule, null, null, null, null,
                            null, 248, null);
                    // The rule is saved before the dialog closes, so an exception while saving
                    // leaves the dialog open.
                    BookCover.INSTANCE.saveCoverRule(rule);
                    dialog.dismissAllowingStateLoss();
                } else {
                    ToastUtils.showToast(dialog, "\u641c\u7d22url\u548ccover\u89c4\u5219\u4e0d\u80fd\u4e3a\u7a7a");
                }
                break;
            }
            case 8: {
                MineFragment fragment = (MineFragment) target;
                // The shop screen is started through the fragment's launcher, so its result
                // returns to that launcher's callback.
                fragment.vipShopLauncher.launch(new Intent(fragment.getActivity(), VipShopActivity.class));
                break;
            }
            default: {
                DetailSeekBar detailSeekBar = (DetailSeekBar) target;
                ProgressBar seekBar = detailSeekBar.getBinding().seekBar;
                // ProgressBar clamps progress to its range, so at the minimum the value stays put;
                // for example, 5 becomes 4 and onChanged receives 4.
                seekBar.setProgress(seekBar.getProgress() - 1);
                kotlin.jvm.functions.Function1 onChanged = detailSeekBar.onChanged;
                // onChanged receives the progress read back after setting it, which is the clamped
                // value.
                if (onChanged != null) {
                    onChanged.invoke(detailSeekBar.getBinding().seekBar.getProgress());
                }
            }
        }
    }
}
