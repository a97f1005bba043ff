/*
 * Stores a new footer bottom padding in ReadBookConfig, then posts true on the upConfig event.
 */
package app.read.config

import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.manage.config.ReadBookConfig

object FooterPaddingBottomSetter {

    val footerPaddingBottomSetter: (Int) -> Unit = {
        ReadBookConfig.footerPaddingBottom = it
        LiveEventBus.get<Boolean>("upConfig").post(true)
    }
}
