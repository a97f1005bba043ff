/*
 * Saves whether the header line is shown from a checkbox change and posts upConfig.
 */
package app.read.config

import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.page.widget.checkbox.SmoothCheckBox

object HeaderLineToggle {

    /**
     * The checkbox argument is ignored and only the new checked state is used.
     */
    val headerLineToggle: (SmoothCheckBox, Boolean) -> Unit = { _, isChecked ->
        ReadBookConfig.showHeaderLine = isChecked
        LiveEventBus.get<Boolean>("upConfig").post(true)
    }
}
