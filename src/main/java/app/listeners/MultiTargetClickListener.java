/*
 * Handles a click with one of five actions, chosen by a fixed case number and applied to the
 * stored target cast to the type that case expects. Case 0 runs an import of the selected replace
 * rules while a wait dialog is shown. Case 1 opens a change-cover dialog for the loaded book. Case
 * 2 sends trimmed feedback text after storing the current user id. Case 3 swaps the mail screen
 * between its male and female content, and the default reloads a type list. Long work is started
 * through BaseViewModel.execute and launch; this listener only starts it and attaches callbacks.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetro.read.base.BaseViewModel;
import com.belmetro.read.base.adapter.RecyclerAdapter;
import com.belmetro.read.model.resp.GodMyBookResp;
import com.belmetro.read.page.association.ImportReplaceRuleDialog;
import com.belmetro.read.page.association.ImportReplaceRuleViewModel;
import com.belmetro.read.page.book.changecover.ChangeCoverDialog;
import com.belmetro.read.page.book.info.edit.BookInfoEditActivity;
import com.belmetro.read.page.feed.FeedBackViewModel;
import com.belmetro.read.page.feed.FeedbackActivity;
import com.belmetro.read.page.main.mail.MailFragment;
import com.belmetro.read.page.main.mail.MailViewModel;
import com.belmetro.read.page.type.TypeListActivity;
import com.belmetro.read.sql.AppDatabaseKt;
import com.belmetro.read.sql.entities.Book;
import com.belmetro.read.sql.entities.User;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.Objects;

import app.feed.FeedbackErrorHandler;
import app.feed.SendFeedbackTask;
import app.ui.DialogUtils;
import app.ui.ToastUtils;
import app.ui.dialog.WaitDialog;
import coroutine.LaunchJob;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTargetClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 pick a specific action; every other value falls through to the
     * TypeListActivity branch.
     */
    public final int caseId;
    public final Object target;

    public MultiTargetClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.caseId) {
            case 0: {
                ImportReplaceRuleDialog importDialog = (ImportReplaceRuleDialog) this.target;
                Intrinsics.checkNotNullParameter(importDialog, "this$0");
                Context requireContext = importDialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The wait dialog is shown before the job starts and is handed to
                // ImportFinishedCallback along with the import dialog. Its lifetime therefore
                // rests with that callback, not with this method.
                WaitDialog waitDialog = new WaitDialog(requireContext);
                waitDialog.show();
                ImportReplaceRuleViewModel viewModel = importDialog.getViewModel();
                ImportReplaceRuleDialog.ImportFinishedCallback callback =
                        new ImportReplaceRuleDialog.ImportFinishedCallback(waitDialog, importDialog);
                Objects.requireNonNull(viewModel);
                LaunchJob job = BaseViewModel.execute(viewModel, null, null, new ImportSelectedRulesBlock(viewModel, null), 3);
                ImportFinishedBlock finishedBlock = new ImportFinishedBlock(callback, null);
                // The success callback is attached to the returned job after execute has started
                // it, with ImportFinishedCallback wrapped in ImportFinishedBlock.
                job.successCallback = new LaunchJob.Callback(null, finishedBlock);
                return;
            }
            case 1: {
                BookInfoEditActivity activity = (BookInfoEditActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Book value = activity.getViewModel().bookData.getValue();
                // If the view model holds no book yet, the click does nothing. Otherwise the
                // dialog is built from the book's name and author.
                if (value != null) {
                    DialogUtils.showDialog(activity, new ChangeCoverDialog(value.getName(), value.getAuthor()));
                    return;
                }
                return;
            }
            case 2: {
                FeedbackActivity activity = (FeedbackActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The content is trimmed before the emptiness test, so text made only of spaces
                // counts as empty and shows a toast instead of being sent.
                if (TextUtils.isEmpty(StringsKt.trim(activity.getBinding().etContent.getText().toString()).toString())) {
                    ToastUtils.toastText(activity, activity.getString(2131821023));
                    return;
                }
                FeedBackViewModel feedBackViewModel = (FeedBackViewModel) activity.viewModelLazy.getValue();
                // The text is read and trimmed again from the field, so the sent content matches
                // what passed the check.
                final String content = StringsKt.trim(activity.getBinding().etContent.getText().toString()).toString();
                Objects.requireNonNull(feedBackViewModel);
                Intrinsics.checkNotNullParameter(content, "content");
                long userId;
                // With no stored user the id is 0. Otherwise the first user's id is used, however
                // many users the list holds; getGetUser() is called once for each check.
                if (AppDatabaseKt.getAppDb().getUserDao().getGetUser().isEmpty()) {
                    userId = 0L;
                } else {
                    userId = ((User) AppDatabaseKt.getAppDb().getUserDao().getGetUser().get(0)).getUserId();
                }
                // The id is stored on the view model before the task is launched; only the content
                // goes to SendFeedbackTask directly.
                feedBackViewModel.userId = userId;
                // Sending goes through BaseViewModel.launch, with FeedbackErrorHandler supplied
                // for errors; the click returns right away.
                BaseViewModel.launch(feedBackViewModel, new SendFeedbackTask(feedBackViewModel, content, null), new FeedbackErrorHandler(null), 12);
                return;
            }
            case 3: {
                MailFragment fragment = (MailFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // isMale describes the content shown before the click. When it is true, the female
                // banner, edit, hot and like lists are loaded; otherwise the male ones are. The
                // flag is flipped only at the very end.
                if (fragment.isMale) {
                    fragment.getBinding().ivGender.setImageResource(2131623952);
                    BannerAdapter bannerAdapter = fragment.bannerAdapter;
                    if (bannerAdapter != null) {
                        // Each step needs its adapter or list. The first one still null throws an
                        // uninitialized-property exception, which skips the later steps and leaves
                        // isMale unchanged.
                        bannerAdapter.setDatas(fragment.getViewModel().getFemaleBannerList());
                        RecyclerAdapter recyclerAdapter = fragment.editAdapter;
                        if (recyclerAdapter != null) {
                            List<GodMyBookResp> list = fragment.fEditData;
                            if (list != null) {
                                // Each list is shuffled and cut to a fixed size: 3 edit items, 8
                                // hot items and 5 recommendations. A shorter list is shown whole
                                // in random order; a 10-item hot list shows 8 random items.
                                recyclerAdapter.setItems(CollectionsKt.take(CollectionsKt.shuffled(list), 3));
                                RecyclerAdapter recyclerAdapter2 = fragment.numHotAdapter;
                                if (recyclerAdapter2 != null) {
                                    List<GodMyBookResp> list2 = fragment.fHotData;
                                    if (list2 != null) {
                                        recyclerAdapter2.setItems(CollectionsKt.take(CollectionsKt.shuffled(list2), 8));
                                        RecyclerAdapter recyclerAdapter3 = fragment.recommendAdapter;
                                        if (recyclerAdapter3 != null) {
                                            List<GodMyBookResp> list3 = fragment.fLikeData;
                                            if (list3 != null) {
                                                recyclerAdapter3.setItems(CollectionsKt.take(CollectionsKt.shuffled(list3), 5));
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("fLikeData");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("recommendAdapter");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("fHotData");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("numHotAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("fEditData");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("editAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bannerAdapter");
                        throw null;
                    }
                } else {
                    // Mirrors the branch above, using the male banner list and editData, hotData
                    // and likeData.
                    fragment.getBinding().ivGender.setImageResource(2131623958);
                    BannerAdapter bannerAdapter2 = fragment.bannerAdapter;
                    if (bannerAdapter2 != null) {
                        bannerAdapter2.setDatas(fragment.getViewModel().getMaleBannerList());
                        RecyclerAdapter recyclerAdapter4 = fragment.editAdapter;
                        if (recyclerAdapter4 != null) {
                            List<GodMyBookResp> list4 = fragment.editData;
                            if (list4 != null) {
                                recyclerAdapter4.setItems(CollectionsKt.take(CollectionsKt.shuffled(list4), 3));
                                RecyclerAdapter recyclerAdapter5 = fragment.numHotAdapter;
                                if (recyclerAdapter5 != null) {
                                    List<GodMyBookResp> list5 = fragment.hotData;
                                    if (list5 != null) {
                                        recyclerAdapter5.setItems(CollectionsKt.take(CollectionsKt.shuffled(list5), 8));
                                        RecyclerAdapter recyclerAdapter6 = fragment.recommendAdapter;
                                        if (recyclerAdapter6 != null) {
                                            List<GodMyBookResp> list6 = fragment.likeData;
                                            if (list6 != null) {
                                                recyclerAdapter6.setItems(CollectionsKt.take(CollectionsKt.shuffled(list6), 5));
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("likeData");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("recommendAdapter");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("hotData");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("numHotAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editData");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("editAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bannerAdapter");
                        throw null;
                    }
                }
                // Reached only after every adapter and list above was present. pageCount is reset
                // to 5 and load-more is enabled again for the new content.
                fragment.pageCount = 5;
                fragment.getBinding().refreshLayout.setNoMoreData(false);
                // The banner is redrawn after setDatas. A null adapter here throws before the flag
                // flips, leaving isMale as it was.
                RecyclerView.Adapter adapter = fragment.bannerAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // Flipped last, so the next click runs the other branch.
                    fragment.isMale = !fragment.isMale;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bannerAdapter");
                throw null;
            }
            default: {
                TypeListActivity activity = (TypeListActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Default branch: any caseId other than 0 to 3 reloads the type list.
                activity.reload();
                return;
            }
        }
    }
}
