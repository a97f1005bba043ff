/*
 * Pairs a value with a display title. toString returns the title, so string-rendered lists such as
 * setListItems show it, while equality uses both fields.
 */
package dialog

class TitledValue<T>(val title: String, val value: T) {
    override fun toString(): String = title

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other is TitledValue<*>) {
            if (other.title != this.title) return false
            if (other.value != this.value) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return title.hashCode() * 31 + (value?.hashCode() ?: 0)
    }
}
