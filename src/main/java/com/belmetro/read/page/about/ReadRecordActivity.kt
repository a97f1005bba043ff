/*
 * Lists reading records for books. On startup a coroutine queries the read-record DAO on the IO
 * dispatcher with a day offset, then hands the rows to the adapter back on the launching context.
 * Each row shows the book name, the total reading time split into day, hour, minute and second
 * parts, and the last-read date. A delete label and the row itself get listeners built from the
 * adapter and holder.
 */
package com.belmetro.read.page.about

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.hjq.bar.TitleBar
import com.belmetro.read.R
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ActivityReadRecordBinding
import com.belmetro.read.databinding.ItemReadRecordBinding
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.ReadRecordShow
import db.RecordActionListener
import db.RecordOpenListener
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat

class ReadRecordActivity : BaseActivity<ActivityReadRecordBinding>(0) {

    /**
     * Inflated by hand on first access; a missing required view throws NullPointerException with
     * its resource name.
     */
    public override val binding by lazy( mode = LazyThreadSafetyMode.SYNCHRONIZED){
        val view = layoutInflater.inflate(R.layout.activity_read_record, null, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
        val titleBar = ViewBindings.findChildViewById<TitleBar>(view, R.id.title_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar))
        ActivityReadRecordBinding(view as LinearLayout, recyclerView, titleBar)
    }

    /**
     * Looked up inside the title bar only on first use of searchView, not when the activity
     * starts.
     */
    private val searchView by lazy {

        binding.titleBar.findViewById<SearchView>(R.id.search_view)
    }

    private val recordAdapter by lazy {
        RecordAdapter(this)
    }

    override fun initView(bundle: Bundle?) {
        binding.recyclerView.adapter = recordAdapter
        launch {
            // defaultIndex days in milliseconds: with defaultIndex 0 the offset is 0, while 1
            // would give 86,400,000.
            val day = defaultIndex * 24 * 60 * 60 * 1000L
            // The database read runs on IO, and setItems runs after withContext returns, back on
            // the launching context.
            val records = withContext(IO) {
                appDb.getReadRecordDao().getShow(day)
            }
            recordAdapter.setItems(records)
        }
    }

    /**
     * Items are typed Any and cast to ReadRecordShow in onBindItem, so any other type throws
     * ClassCastException.
     */
    inner class RecordAdapter(context: ReadRecordActivity) :
        RecyclerAdapter<Any, ViewBinding>(context) {

        /**
         * SimpleDateFormat is not thread-safe, and this instance is used only from onBindItem,
         * with the default locale and time zone.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

        override fun onCreateBinding(parent: ViewGroup): ItemReadRecordBinding {
            val view = inflater.inflate(2131493089, parent, false)
            val tvName = ViewBindings.findChildViewById<TextView>(view, 2131297555)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297555))
            val tvLastRead = ViewBindings.findChildViewById<TextView>(view, 2131297612)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297612))
            // This view and the one looked up further down are checked for presence only and are
            // not kept in the binding.
            ViewBindings.findChildViewById<TextView>(view, 2131297613)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297613))
            val tvRead = ViewBindings.findChildViewById<TextView>(view, 2131297647)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297647))
            ViewBindings.findChildViewById<TextView>(view, 2131297648)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297648))
            val tvDelete = ViewBindings.findChildViewById<TextView>(view, 2131297650)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297650))
            return ItemReadRecordBinding(view as ConstraintLayout, tvName, tvLastRead, tvRead, tvDelete)
        }

        override fun onBindItem(
            holder: ItemViewHolder,
            binding: ViewBinding,
            item: Any,
            payloads: MutableList<Any>
        ) {
            (binding as ItemReadRecordBinding).run {
                val showItem = item as ReadRecordShow
                tvName.text = showItem.bookName
                // 把阅读时长(毫秒)拆成天、小时、分钟、秒
                val readTime = showItem.readTime
                // Each part takes the remainder below the next larger unit. For example,
                // 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
                val days = readTime / 86400000L
                val hours = readTime % 86400000L / 3600000L
                val minutes = readTime % 3600000L / 60000L
                val seconds = readTime % 60000L / 1000L
                // Zero parts are left out, so 3,600,000 ms produces the hour part alone.
                val time = (if (days > 0L) "${days}天" else "") +
                        (if (hours > 0L) "${hours}小时" else "") +
                        (if (minutes > 0L) "${minutes}分钟" else "") +
                        (if (seconds > 0L) "${seconds}秒" else "")
                // Values under one second, including zero, leave every part empty, so the
                // zero-second label is shown instead.
                tvRead.text = if (time.isBlank()) "0秒" else time
                // A lastRead of 0 or less shows an empty date. The else branch resets the text so
                // a recycled row does not keep the previous book's date.
                if (showItem.lastRead > 0){
                    // format(Object) accepts the millisecond Long as a Number.
                    tvLastRead.text = dateFormat.format(showItem.lastRead)
                }else{
                    tvLastRead.text = ""
                }

            }
        }

        override fun setListeners(holder: ItemViewHolder, binding: ViewBinding) {
            (binding as ItemReadRecordBinding).run {
                // Both listeners receive the holder rather than an item, because rows are recycled
                // across items.
                tvDelete.setOnClickListener(
                    RecordActionListener(this@RecordAdapter, holder, 0))
                root.setOnClickListener(
                    RecordOpenListener(this@RecordAdapter, holder, this@ReadRecordActivity))
            }
        }

    }

    companion object {
        /**
         * Number of days turned into the millisecond offset passed to getShow.
         */
        const val defaultIndex = 0

    }

}
