/*
 * One click listener serves seven screens. type picks the branch and that is cast to the matching
 * screen, so a wrong pairing throws ClassCastException when the click happens. Types 0 to 5 scroll
 * the source list to the current book, close the auto-read dialog, open font selection, stop a
 * search, jump to the last chapter, or delete the cover rule. Every other value opens the sex
 * picker on MineFragment.
 */
package app.changesource

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.dialog.SelectDialog
import app.mine.SexSelectedListener
import app.ui.PrefsUtils

import com.google.android.gms.internal.ads.h8_2
import com.belmetro.read.R
import com.belmetro.read.model.BookCover
import com.belmetro.read.page.book.changesource.ChangeBookSourceDialog
import com.belmetro.read.page.book.read.config.AutoReadDialog
import com.belmetro.read.page.book.read.config.ReadStyleDialog
import com.belmetro.read.page.book.search.SearchActivity
import com.belmetro.read.page.book.toc.ChapterListFragment
import com.belmetro.read.page.config.CoverRuleConfigDialog
import com.belmetro.read.page.font.FontSelectDialog
import com.belmetro.read.page.main.my.MineFragment
import com.belmetro.read.sql.entities.SearchBook

// Общий обработчик кликов для нескольких экранов; экран выбирается по type
class ClickHandler(
    val that: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(
        view: View
    ) {
        when (type) {
            // Scans the items in order and stops at the first SearchBook whose bookUrl equals the
            // dialog's; if none matches, the click does nothing. Every item must be a SearchBook
            // and the layout manager a LinearLayoutManager, or the casts throw.
            0 -> {
                val b = that as ChangeBookSourceDialog
                var i = 0
                for (any in b.adapter.getItems()) {
                    if ((any as SearchBook).bookUrl == b.bookUrl) {
                        val layoutManager = b.binding.recyclerView.getLayoutManager()
                        val linearLayoutManager =
                            layoutManager as LinearLayoutManager
                        // i is the index of the match, so the third item gives 2. That position is
                        // scrolled into view at the offset returned by h8_2.l(60), measured from
                        // the list's start edge.
                        val l = h8_2.l(60)
                        linearLayoutManager.scrollToPositionWithOffset(i, l)
                        return
                    }
                    i++
                }
            }
            1 -> {
                val b = that as AutoReadDialog
                val activity = b.getActivity()
                // Safe cast: if the activity is null or does not implement CallBack, showMenuBar
                // is skipped, but the dialog is still dismissed.
                val callBack = activity as? AutoReadDialog.CallBack
                callBack?.showMenuBar()
                b.dismissAllowingStateLoss()
            }
            2 -> {
                val b = that as ReadStyleDialog
                // Created reflectively, which needs an accessible no-argument constructor. It gets
                // an empty argument Bundle and is shown in the style dialog's child fragment
                // manager, tagged with its simple class name.
                val dialogFragment =
                    FontSelectDialog::class.java.newInstance() as DialogFragment
                dialogFragment.setArguments(Bundle())
                dialogFragment.show(
                    b.getChildFragmentManager(),
                    FontSelectDialog::class.java.simpleName
                )
            }
            3 -> {
                val b = that as SearchActivity
                b.searchStopped = true
                b.viewModel.searchModel.cancelSearch()
            }
            4 -> {
                val b = that as ChapterListFragment
                // Guards the empty list, where itemCount - 1 would be -1. With 10 chapters,
                // position 9 is placed at the top with no offset.
                if (b.adapter.getItemCount() > 0) {
                    b.layoutManager
                        .scrollToPositionWithOffset(b.adapter.getItemCount() - 1, 0)
                }
            }
            5 -> {
                val b = that as CoverRuleConfigDialog
                // Deletes the cover rule, then closes the dialog. dismissAllowingStateLoss still
                // works after the host has saved its state.
                BookCover.delCoverRule()
                b.dismissAllowingStateLoss()
            }
            else -> {
                // Reached for any type other than 0 to 5, including negative values, so that must
                // then be a MineFragment.
                val b = that as MineFragment
                val requireActivity = b.requireActivity()
                val dialog = SelectDialog(requireActivity)
                dialog.setTitle(b.getString(R.string.sex))
                val stringArray = b.getResources().getStringArray(R.array.sex)
                dialog.setItems(stringArray)
                val options = dialog.config
                options.choiceMode = 1
                options.itemStyle = 1
                // The saved "sex" preference (default 0) is the index of the pre-checked entry in
                // R.array.sex. The choice is handed to SexSelectedListener.
                val sex = PrefsUtils.getPrefInt(requireActivity, "sex", 0)
                dialog.setCheckedItem(sex)
                dialog.listener = SexSelectedListener(b)
                dialog.show()
            }
        }
    }
}
