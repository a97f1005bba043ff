package com.belmetro.read.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** Picks an image; the result carries the caller's request code and the image's uri (null when none was picked). */
class SelectImageContract : ActivityResultContract<Int?, SelectImageContract.Result>() {
    private var requestCode: Int? = null

    override fun createIntent(context: Context, input: Int?): Intent {
        requestCode = input
        return Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?) =
        Result(requestCode, if (resultCode == Activity.RESULT_OK) intent?.data else null)

    class Result(@JvmField val requestCode: Int?, @JvmField val uri: Uri?)
}
