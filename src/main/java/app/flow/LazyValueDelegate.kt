package app.flow

import kotlin.reflect.KProperty

/** A lazy value (a computation) as a property delegate: reading the property computes it. */
operator fun <T> (() -> T).getValue(thisRef: Any?, property: KProperty<*>): T = invoke()
