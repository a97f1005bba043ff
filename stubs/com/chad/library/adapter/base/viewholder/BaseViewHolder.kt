// Stands in for the row holder of the list-adapter library (BaseRecyclerViewAdapterHelper v3), which is not served.
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
