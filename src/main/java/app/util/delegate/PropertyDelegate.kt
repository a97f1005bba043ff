package app.util.delegate

import kotlin.reflect.KProperty

abstract class PropertyDelegate<V>(var value: V) {
    open fun afterChange(property: KProperty<*>) {}

    fun getValue(property: KProperty<*>): V = value

    fun setValue(newValue: V, property: KProperty<*>) {
        // afterChange runs after the assignment, so value holds the new value there.
        value = newValue
        afterChange(property)
    }
}
