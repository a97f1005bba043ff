package com.belmetro.read.page.book.group

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.sql.entities.BookGroup

/** Manages the bookshelf groups; tapping a group's row opens GroupEditDialog for it. */
class GroupManageDialog : DialogFragment() {

    abstract class GroupAdapter(context: Context) : RecyclerAdapter<BookGroup, ViewBinding>(context)
}
