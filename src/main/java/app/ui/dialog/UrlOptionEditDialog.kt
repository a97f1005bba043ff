/*
 * Edits a URL option in a full-width dialog: the method field offers POST or GET, the body-type
 * field offers AppConst.bodyTypes, and the confirm button passes this dialog to
 * BookSourceActionClickListener with code 4.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.book.listeners.BookSourceActionClickListener
import app.ui.DialogUtils
import com.belmetro.read.R
import com.belmetro.read.constant.AppConst
import com.belmetro.read.databinding.DialogUrlOptionEditBinding

class UrlOptionEditDialog(
    context: Context,
    @JvmField val callback: (String) -> Unit
) : Dialog(context) {

    /**
     * Inflated in the constructor, so the views exist before onCreate installs the root as
     * content.
     */
    @JvmField val binding: DialogUrlOptionEditBinding =
        DialogUrlOptionEditBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // 点击空白处关闭
        binding.root.setOnClickListener { dismiss() }
        // 拦截内容区域的点击
        binding.llContent.setOnClickListener(null)
        // 请求方法
        binding.editMethod.setFilterValues("POST", "GET")
        binding.etBodyType.setFilterValues(*AppConst.bodyTypes)
        // 确认按钮
        // The whole form reaches callback as the option's JSON.
        binding.tvOk.setOnClickListener(BookSourceActionClickListener(this, 4))
    }

    override fun onStart() {
        super.onStart()
        DialogUtils.setLayout(this, 1.0f, ViewGroup.LayoutParams.MATCH_PARENT)
        // With a transparent window background, only the inflated layout is visible.
        window?.setBackgroundDrawableResource(R.color.transparent)
    }

}
