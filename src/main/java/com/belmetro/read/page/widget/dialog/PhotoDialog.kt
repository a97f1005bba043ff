package com.belmetro.read.page.widget.dialog

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogPhotoViewBinding
import java.io.File

/** Shows a picture full size: a file path or a content / file uri (src), fetched for sourceOrigin. */
class PhotoDialog() : BaseDialogFragment(R.layout.dialog_photo_view) {

    constructor(src: String, sourceOrigin: String?) : this() {
        arguments = bundleOf("src" to src, "sourceOrigin" to sourceOrigin)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val src = arguments?.getString("src") ?: return
        val binding = DialogPhotoViewBinding.bind(view)
        binding.photoView.setImageURI(if (src.startsWith("/")) Uri.fromFile(File(src)) else Uri.parse(src))
    }
}
