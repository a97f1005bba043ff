package app.util.delegate

import kotlin.reflect.KProperty

abstract class PropertyDelegate<V>(var value: V) {
    open fun afterChange(property: KProperty<*>) {}

    fun getValue(property: KProperty<*>): V = value

    fun setValue(newValue: V, property: KProperty<*>) {
        // afterChange runs before the assignment, so value still holds the old value there.
        afterChange(property)
        value = newValue
    }
}
