/*
 * Opens the reader for the tapped reading record by finding the shelf book with the same name and
 * passing its url as the bookUrl extra.
 */
package db

import android.app.Activity
import android.content.Intent
import android.view.View
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.page.book.read.ReadBookActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.ReadRecordShow

/** A reading-record row's tap: the book of that name on the shelf opens in the reader. */
class RecordOpenListener(
    private val adapter: RecyclerAdapter<Any, *>,
    private val holder: ItemViewHolder,
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val record = adapter.getItem(holder.layoutPosition) as? ReadRecordShow ?: return
        // The match is by name only, so when two books share a name the first listed wins. A
        // record with no such book opens nothing.
        val book = appDb.bookDao.all.firstOrNull { it.name == record.bookName } ?: return
        activity.startActivity(Intent(activity, ReadBookActivity::class.java).putExtra("bookUrl", book.bookUrl))
    }
}
