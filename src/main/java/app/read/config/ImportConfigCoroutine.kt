/*
 * Makes an imported config the current one, posts upConfig so listeners reload, and then shows a
 * success toast.
 */
package app.read.config

import app.ui.toastOnUi
import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.page.book.read.config.BgTextConfigDialog

private suspend fun importConfig(dialog: BgTextConfigDialog, config: ReadBookConfig.Config) {
    ReadBookConfig.durConfig = config
    LiveEventBus.get<Boolean>("upConfig").post(true)
    dialog.toastOnUi("导入成功")
}
