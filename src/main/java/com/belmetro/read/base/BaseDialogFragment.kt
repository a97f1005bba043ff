package com.belmetro.read.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A dialog of layoutId. With adaptWidth its window takes 90% of the screen's width; once its view
 * exists, onFragmentCreated sets it up and observeData starts the observers.
 */
abstract class BaseDialogFragment(layoutId: Int, private val adaptWidth: Boolean = false) :
    DialogFragment(layoutId), CoroutineScope by MainScope() {

    override fun onStart() {
        super.onStart()
        if (adaptWidth) DialogUtils.setLayout(this, 0.9f, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view, savedInstanceState)
        observeData()
    }

    open fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {}

    open fun observeData() {}

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    companion object {
        /** Runs block off the main thread in the dialog's scope (ended with the dialog). */
        @JvmStatic
        fun <T> execute(dialog: BaseDialogFragment, block: suspend kotlinx.coroutines.CoroutineScope.() -> T) =
            coroutine.Coroutine.async(dialog, kotlinx.coroutines.Dispatchers.IO, block)
    }
}
