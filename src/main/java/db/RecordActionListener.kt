package db

import android.view.View
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.ReadRecordShow

/** A reading-record row's delete (case 0): the book's records go, and so does its row. */
class RecordActionListener(
    private val adapter: RecyclerAdapter<Any, *>,
    private val holder: ItemViewHolder,
    private val case: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val record = adapter.getItem(holder.layoutPosition) as? ReadRecordShow ?: return
        appDb.getReadRecordDao().deleteByName(record.bookName)
        adapter.setItems(adapter.getItems() - record)
    }
}
