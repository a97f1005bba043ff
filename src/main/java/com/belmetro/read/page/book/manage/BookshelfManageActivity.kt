/*
 * Lists every book in the database and deletes one after the user confirms in a dialog. A tap in
 * the adapter calls requestDelete. The confirm handler deletes the book and reloads all books into
 * the view model's LiveData, whose observer hands the list to the adapter. It then posts an event
 * on the upBookToc channel.
 */
package com.belmetro.read.page.book.manage

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.R
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityArrangeBookBinding
import com.belmetro.read.page.widget.recycler.VerticalDivider
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import dialogs.MessageDialog
import listener.ConfirmListener

class BookshelfManageActivity : VMBaseActivity<ActivityArrangeBookBinding, ArrangeBookViewModel>(), ArrangeBookAdapter.Callback {

    /**
     * Set in initView; any use before that throws.
     */
    private lateinit var adapter: ArrangeBookAdapter

    private val viewModel: ArrangeBookViewModel by viewModels()

    // Inflated on first use; not attached as the content view here
    public override val binding: ActivityArrangeBookBinding by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ActivityArrangeBookBinding.inflate(layoutInflater)
    }

    override fun initView(bundle: Bundle?) {
        binding.run {
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    finish()
                }
            })
            recyclerView.layoutManager = LinearLayoutManager(this@BookshelfManageActivity)
            recyclerView.addItemDecoration(VerticalDivider(this@BookshelfManageActivity))
        }
        // Created before the observer below, which calls setList on it.
        adapter = ArrangeBookAdapter(this)
        binding.recyclerView.adapter = adapter
        viewModel.books.run {
            // Drops earlier observers from this activity so a repeated initView does not add a
            // second one.
            removeObservers(this@BookshelfManageActivity)
            // Set before observing, so the observer gets this list once the activity is at least
            // started.
            value = appDb.bookDao.all
            observe(this@BookshelfManageActivity) {
                adapter.setList(it)
            }
        }
    }

    override fun requestDelete(book: Book) {
        MessageDialog(this).apply {
            setTitleText(getString(R.string.reminder))
            setMessageText(getString(R.string.sure_to_delete))
            setConfirmText(getString(R.string.agree))
            setCancelText(getString(R.string.cancel))
            confirmListener = object : ConfirmListener {
                override fun onConfirm() {
                    viewModel.run {
                        appDb.bookDao.delete(book)
                        // The whole list is read again after the delete rather than one item being
                        // removed, and the observer resets the adapter with it.
                        books.value = appDb.bookDao.all
                        LiveEventBus.get<Long>("upBookToc").post(0L)
                    }
                }

                override fun onCancel() {

                }
            }
        }.show()
    }
}
