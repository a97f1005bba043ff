package com.belmetro.read.page.book.group

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Picks the groups of a book: groupId (from the "groupId" argument) holds the sum of the checked
 * groups' ids; OK hands it to the callback (the parent fragment or the activity) and closes.
 */
class GroupSelectDialog : DialogFragment() {

    @JvmField
    var groupId: Long = 0

    @JvmField
    var callback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = parentFragment as? Callback ?: context as? Callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupId = arguments?.getLong("groupId") ?: 0
    }

    interface Callback {
        fun onGroupsSelected(groupId: Long)
    }

    companion object {
        const val REQUEST_CODE = -1
    }
}
