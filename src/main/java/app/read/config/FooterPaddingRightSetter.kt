/*
 * Stores a new footer right padding in ReadBookConfig, then posts true on the upConfig event.
 */
package app.read.config

import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.manage.config.ReadBookConfig

object FooterPaddingRightSetter {

    val footerPaddingRightSetter: (Int) -> Unit = {
        ReadBookConfig.footerPaddingRight = it
        LiveEventBus.get<Boolean>("upConfig").post(true)
    }
}
