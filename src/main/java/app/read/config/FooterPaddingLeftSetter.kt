/*
 * Stores a new footer left padding in ReadBookConfig, then posts true on the upConfig event.
 */
package app.read.config

import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.manage.config.ReadBookConfig

object FooterPaddingLeftSetter {

    val footerPaddingLeftSetter: (Int) -> Unit = {
        ReadBookConfig.footerPaddingLeft = it
        LiveEventBus.get<Boolean>("upConfig").post(true)
    }
}
