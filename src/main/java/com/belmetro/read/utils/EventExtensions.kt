package com.belmetro.read.utils

import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus

/** Observes the LiveEventBus events of each tag for as long as the owner lives. */
inline fun <reified EVENT> LifecycleOwner.observeEvent(vararg tags: String, noinline observer: (EVENT) -> Unit) {
    tags.forEach {
        LiveEventBus.get<EVENT>(it).observe(this, observer)
    }
}
