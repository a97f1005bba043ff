/*
 * Iterates an array in index order, starting at 0.
 */
package app.reflect

import java.util.NoSuchElementException

class ArrayIterator<T>(val array: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            // Past the end, index++ runs before the access throws. The catch rolls it back and
            // rethrows as the NoSuchElementException that Iterator expects.
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index-- // снять инкремент
            throw NoSuchElementException(e.message)
        }
    }
}
