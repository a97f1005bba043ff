/*
 * Built once when the object is first used. Slots f0.c(1), f0.c(2) and f0.c(3) get 1, 2 and 3, all
 * other slots stay 0, and a NoSuchFieldError leaves its slot at 0.
 */
package app.reflect

import com.airbnb.lottie.f0

// Таблица: порядковый номер значения -> номер ветки
object EnumMappings {
    @JvmField
    val mappings: IntArray

    init {
        val values = IntArray(f0.d(3).size)
        try { values[f0.c(1)] = 1 } catch (e: NoSuchFieldError) {}
        try { values[f0.c(2)] = 2 } catch (e: NoSuchFieldError) {}
        try { values[f0.c(3)] = 3 } catch (e: NoSuchFieldError) {}
        mappings = values
    }
}
