package com.belmetro.read.page.book.group

import androidx.fragment.app.DialogFragment
import com.belmetro.read.sql.entities.BookGroup

/** Edits a bookshelf group. */
class GroupEditDialog(val bookGroup: BookGroup?) : DialogFragment()
