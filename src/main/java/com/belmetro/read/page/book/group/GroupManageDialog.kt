package com.belmetro.read.page.book.group

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.sql.entities.BookGroup

/**
 * The bookshelf groups dialog. Only its row adapter is used so far: a tapped row opens
 * GroupEditDialog for its group (ui.actions.ItemClickListener case 0).
 */
class GroupManageDialog : DialogFragment() {

    abstract class GroupAdapter(context: Context) : RecyclerAdapter<BookGroup, ViewBinding>(context)
}
