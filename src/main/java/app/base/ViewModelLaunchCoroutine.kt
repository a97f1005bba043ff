/*
 * Runs a view-model block and sorts any Exception it throws. Every caught exception is logged. A
 * CancellationException goes only to cancel. Any other exception may show a toast and is then
 * passed to error.
 */
package app.base

import api.ApiException
import app.ui.AppLog
import app.ui.ToastUtils
import com.belmetro.read.R
import com.belmetro.read.base.BaseViewModel
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

suspend fun CoroutineScope.launchCoroutine(block: suspend CoroutineScope.() -> Unit, cancel: (suspend (Exception) -> Unit)?, model: BaseViewModel, showErrorToast: Boolean, error: (suspend (Exception) -> Unit)?) {
    try {
        block()
    } catch (e: Exception) {
        AppLog.log(this.javaClass.name, "HttpException: $e")
        when (e) {
            is CancellationException -> {
                cancel?.invoke(e)
            }
            else -> {
                if (e is ApiException) {
                    // ApiException codes -1001 and 401 never toast. Every other code, -1 included,
                    // shows the exception message when showErrorToast is set.
                    when (e.code) {
                        -1 -> {
                            if (showErrorToast) {
                                ToastUtils.showToast(activity = model.context, text = e.message)
                            }
                        }
                        -1001, 401 -> {
                        }
                        else -> {
                            if (showErrorToast) {
                                ToastUtils.showToast(activity = model.context, text = e.message)
                            }
                        }
                    }
                }
                else if (e is ConnectException || e is SocketTimeoutException || e is UnknownHostException || e is HttpException) {
                    // For network failures and HTTP errors, the generic connect-error string is
                    // shown instead of the raw message.
                    if (showErrorToast) {
                        ToastUtils.showToastRes(activity = model.context, resId = R.string.error_connect)
                    }
                }
                else {
                    if (showErrorToast) {
                        // A null message shows no toast.
                        e.message?.let { ToastUtils.showToast(activity = model.context, text = it) }
                    }
                }
                // This runs after any toast, including for the silenced API codes.
                error?.invoke(e)
            }
        }
    }
}
