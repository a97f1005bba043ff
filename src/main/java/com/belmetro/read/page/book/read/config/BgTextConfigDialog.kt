package com.belmetro.read.page.book.read.config

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.FileResultHandler
import app.read.config.BgImageImportDone
import app.read.config.BgImageImportTask
import app.read.config.DialogClickListener
import app.read.config.DialogResultHandler
import app.listeners.ClickDispatcher
import app.read.config.StatusIconDarkListener
import app.ui.listeners.DialogActionClickListener
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogReadBgTextBinding
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.page.document.HandleFileContract
import com.belmetro.read.utils.viewbindingdelegate.viewBinding
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import coroutine.LaunchJob
import java.io.File

/**
 * Edits the selected read style: its name, whether the status-bar icons are dark, its background
 * (a preset, or an image picked or downloaded); the style can be deleted.
 */
class BgTextConfigDialog : BaseDialogFragment(R.layout.dialog_read_bg_text) {
    val binding by viewBinding(DialogReadBgTextBinding::bind)

    /** The picker's "enter an address" choice comes back as this uri. */
    @JvmField val urlInputKey: String = Uri.fromFile(File(URL_INPUT)).toString()
    @JvmField val selectBgImage = registerForActivityResult(
        HandleFileContract(), DialogResultHandler(this, 0) as ActivityResultCallback<HandleFileContract.Result>
    )
    @JvmField val imageLauncher = selectBgImage
    /** The style exported as a zip into the folder picked (FileResultHandler 2). */
    @JvmField val defaultFileName = "readConfig.zip"
    val selectExportDir = registerForActivityResult(
        HandleFileContract(), FileResultHandler(this, 2) as ActivityResultCallback<HandleFileContract.Result>
    )

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val config = ReadBookConfig.durConfig
        binding.tvName.text = config.name
        binding.tvName.setOnClickListener(ClickDispatcher(this, 3))
        binding.swDarkStatusIcon.isChecked = config.curStatusIconDark()
        binding.swDarkStatusIcon.setOnCheckedChangeListener(StatusIconDarkListener(config, this))
        val bgAdapter = BgAdapter(requireContext())
        binding.rvBg.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvBg.adapter = bgAdapter
        bgAdapter.setItems(requireContext().assets.list("bg")?.sorted())
        binding.tvBgImage.setOnClickListener(DialogClickListener(this, 0))
        binding.tvDelete.setOnClickListener(DialogActionClickListener(this, 2))
        binding.tvPreset.setOnClickListener(app.base.ActionClickListener(this, 5))
        binding.tvExport.setOnClickListener { selectExportDir.launch { mode = HandleFileContract.DIR } }
    }

    /** The image at uri (a file, or an address) becomes the style's background. */
    fun importBgImage(uri: Uri) {
        val job: LaunchJob<String> = execute(this, BgImageImportTask(this, uri, null))
        job.successCallback = LaunchJob.Callback(null, BgImageImportDone(this, null))
    }

    /** A style saved as JSON becomes the selected one. */
    fun importBytes(bytes: ByteArray) {
        ReadBookConfig.durConfig = Gson().fromJson(String(bytes), ReadBookConfig.Config::class.java)
        LiveEventBus.get<Boolean>("upConfig").post(true)
    }

    companion object {
        const val URL_INPUT = "输入网址"
    }
}
