/*
 * Turns a caller's configuration block into an intent for HandleFileActivity and turns that
 * activity's result back into a Result. createIntent runs the block on a fresh HandleFileParam and
 * copies mode, title, value and any extra actions into extras. Any file data goes to
 * HandleFileActivity through its companion field rather than the intent. value stays on the
 * contract between createIntent and parseResult, so each Result carries the value of the latest
 * launch.
 */
package com.belmetro.read.page.document

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import dialog.TitledValue

/**
 * Opens HandleFileActivity set up by the caller's block; the result is the chosen uri (null when
 * nothing was chosen) with the caller's value.
 */
class HandleFileContract : ActivityResultContract<(HandleFileContract.HandleFileParam.() -> Unit)?, HandleFileContract.Result>() {

    /**
     * Set in createIntent and returned in every Result, cancelled ones included.
     */
    private var value: String? = null

    override fun createIntent(context: Context, input: (HandleFileParam.() -> Unit)?): Intent {
        val param = HandleFileParam()
        // A null block keeps the defaults: DIR mode, no title and no value.
        input?.invoke(param)
        value = param.value
        val intent = Intent(context, HandleFileActivity::class.java)
            .putExtra("mode", param.mode)
            .putExtra("title", param.title)
            .putExtra("value", param.value)
        param.otherActions?.let { actions ->
            intent.putExtra("otherTitles", actions.map { it.title }.toTypedArray())
            // Titles and values travel as parallel arrays, which HandleFileActivity pairs by
            // index.
            intent.putExtra("otherValues", actions.map { it.value }.toIntArray())
        }
        param.fileData?.let {
            // The file data itself never enters the intent; only its name and content type do.
            HandleFileActivity.fileData = it
            intent.putExtra("fileName", it.first).putExtra("contentType", it.third)
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result =
        if (resultCode == Activity.RESULT_OK) Result(intent?.data, value) else Result(null, value)

    class HandleFileParam {
        var mode: Int = DIR
        var title: String? = null
        var otherActions: ArrayList<TitledValue<Int>>? = null
        /** name, data (ByteArray, File, String or an object saved as JSON), content type. */
        var fileData: Triple<String, Any, String>? = null
        var value: String? = null
    }

    class Result(@JvmField val uri: Uri?, @JvmField val value: String?)

    companion object {
        const val DIR = 0
        const val FILE = 1
        /**
         * EXPORT adds the upload choice and saves the caller's file into the picked folder, FILE
         * asks for a file, and any other mode asks for a folder.
         */
        const val EXPORT = 3
    }
}
