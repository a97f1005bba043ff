package com.belmetro.read.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.base.launchCoroutine
import coroutine.Coroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * execute runs a block off the main thread with chained callbacks; launch runs a request in the
 * view model's scope, shows its failure as a toast (unless told not to) and hands it to error.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val context: Context get() = getApplication()

    fun <T> execute(
        scope: CoroutineScope = viewModelScope,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> = Coroutine.async(scope, context, block)

    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: (suspend (Exception) -> Unit)? = null,
        cancel: (suspend (Exception) -> Unit)? = null,
        showErrorToast: Boolean = true
    ): Job = viewModelScope.launch {
        launchCoroutine(block, cancel, this@BaseViewModel, showErrorToast, error)
    }

    /** The calls from Java with defaults: a set bit of mask leaves that parameter (1 the first) at its default. */
    companion object {
        @JvmStatic
        fun <T> execute(
            model: BaseViewModel, scope: CoroutineScope?, context: CoroutineContext?,
            block: suspend CoroutineScope.() -> T, mask: Int
        ): Coroutine<T> = model.execute(
            if (mask and 1 != 0) model.viewModelScope else scope!!,
            if (mask and 2 != 0) Dispatchers.IO else context!!, block
        )

        @JvmStatic
        fun launch(
            model: BaseViewModel, block: suspend CoroutineScope.() -> Unit,
            error: (suspend (Exception) -> Unit)?, mask: Int
        ): Job = model.launch(block, error, null, true)
    }
}
