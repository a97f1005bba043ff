/*
 * The fragment shares MainViewModel with its activity and shows that model's bookshelfBooks.
 * onResume reloads the list from the book table, and the observer in observeData pushes each new
 * list to the adapter and toggles the empty text. The more button and the VIP label hand their
 * clicks to shared listeners that hold this fragment, and the popup's choices come back here as
 * onPopAction and onAction, which open the manage and import screens. A tap on a row goes straight
 * from the adapter to the book's reader.
 */
package com.belmetro.read.page.main.bookshelf.style1.books

import app.read.ui.DialogClickDispatcher
import app.book.listeners.ReadActionClickListener

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.belmetro.read.page.book.import_.local.ImportBookActivity
import com.belmetro.read.page.book.manage.BookshelfManageActivity
import com.belmetro.read.page.book.info.BookInfoActivity
import com.belmetro.read.page.main.bookshelf.BookPop
import com.belmetro.read.page.vip.VipShopActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.R
import com.belmetro.read.page.main.bookshelf.BaseBookshelfFragment
import com.belmetro.read.databinding.FragmentBooksBinding
import com.belmetro.read.databinding.ItemBookshelfBinding
import com.belmetro.read.page.main.MainViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.utils.viewbindingdelegate.viewBinding
import com.belmetro.read.utils.visible

/**
 * The bookshelf page: the books on the shelf, most recently read first, read again from the
 * database each time the page shows.
 */
class BooksFragment : BaseBookshelfFragment(R.layout.fragment_books), BookPop.CallBack {

    val binding by viewBinding(FragmentBooksBinding::bind)

    /** The VIP shop; a purchase there refreshes nothing here (the shelf is re-read on resume). */
    @JvmField val vipShopLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    /**
     * Scoped to the activity, so this page sees the same bookshelfBooks as every other user of
     * MainViewModel in that activity.
     */
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Created with the fragment and kept when its view is rebuilt; the observer refills its list.
     */
    private val adapter = BooksAdapter()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvBookshelf.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBookshelf.adapter = adapter
        binding.btnMore.setOnClickListener(DialogClickDispatcher(this, 4))
        binding.tvVip.setOnClickListener(ReadActionClickListener(this, 3))
    }

    override fun onPopAction() = startActivity(Intent(requireContext(), BookshelfManageActivity::class.java))

    override fun onAction() = startActivity(Intent(requireContext(), ImportBookActivity::class.java))

    override fun observeData() {
        // Keeps the base class's observer of the import count.
        super.observeData()
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is not added
        // twice when the view is rebuilt.
        viewModel.bookshelfBooks.observe(viewLifecycleOwner) { books ->
            adapter.books = books
            binding.tvEmpty.visible(books.isEmpty())
        }
    }

    override fun onResume() {
        super.onResume()
        // Setting value on the main thread runs the active observer at once, so books changed
        // elsewhere show up whenever the page returns.
        viewModel.bookshelfBooks.value = appDb.bookDao.all
    }

    /**
     * Swaps its whole list at once; the setter redraws every row because it tracks no per-item
     * changes.
     */
    class BooksAdapter : RecyclerView.Adapter<BooksAdapter.Holder>() {
        var books: List<Book> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(val binding: ItemBookshelfBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemBookshelfBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = books.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val book = books[position]
            holder.binding.tvName.text = book.name
            holder.binding.tvAuthor.text = book.author
            // a tap opens the book in the reader (an audio book, type 32, in the player)
            holder.itemView.setOnClickListener {
                // readerClass picks the target screen from the book, and that screen learns which
                // book to open from its url alone.
                it.context.startActivity(Intent(it.context, BookInfoActivity.readerClass(book)).putExtra("bookUrl", book.bookUrl))
            }
        }
    }
}
