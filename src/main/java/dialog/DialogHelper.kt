/*
 * Shows AlertDialogs configured through AlertDialogBuilder, and also holds unrelated static
 * helpers for deep array printing, UTF-8 validation, JVM verification type tags backed by a
 * javassist constant pool, and small math and char checks. Each show method sets an optional title
 * and message, runs the caller's handler, calls show() and passes the dialog to
 * DialogUtils.applyStyle; showSelector skips that styling. The tag helpers share one encoding: the
 * low byte is the tag, and object tags carry a pool class index in the bits above it.
 */
package dialog

import android.content.Context
import android.os.RemoteException
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import javassist.bytecode.ConstPool as ConstantPool
import com.google.android.gms.internal.ads.r40
import com.google.android.gms.internal.ads.rk1
import app.ui.DialogUtils
import kotlin.math.sqrt

object DialogHelper : rk1 {

    @JvmStatic
    fun showDialog(context: Context, handler: (builder: DialogBuilder<*>) -> Unit) {
        // The handler sees the builder only as DialogBuilder<*>; also() returns that same builder,
        // which is shown after the handler returns.
        val alertDialog = AlertDialogBuilder(context).also(handler).builder.show()
        DialogUtils.applyStyle(alertDialog)
    }

    @JvmStatic
    fun showAlertDialog(
        context: Context,
        title: CharSequence?,
        message: CharSequence?,
        handler: (AlertDialogBuilder.() -> Unit)?
    ): AlertDialog {
        val builder: AlertDialogBuilder = AlertDialogBuilder(context)
        if (title != null) {
            builder.setTitle(title)
        }
        if (message != null) {
            builder.setMessage(message)
        }
        if (handler != null) {
            // Runs after title and message are set, so the handler can replace them before show().
            handler.invoke(builder)
        }
        val alertDialog = builder.builder.show()
        DialogUtils.applyStyle(alertDialog)
        return alertDialog
    }

    /** A titled list to pick one item of; onSelect gets its index. */
    @JvmStatic
    fun showSelector(context: Context, title: CharSequence, items: List<String>, onSelect: (Int) -> Unit) {
        AlertDialog.Builder(context).setTitle(title).setItems(items.toTypedArray()) { _, which -> onSelect(which) }.show()
    }

    @JvmStatic
    fun showAlertDialogResId(
        context: Context,
        @StringRes title: Int?,
        @StringRes message: Int?,
        handler: ((builder: AlertDialogBuilder) -> Unit)?
    ): AlertDialog {
        val builder = AlertDialogBuilder(context)
        if (title != null) {
            builder.setTitle(title)
        }
        if (message != null) {
            builder.setMessageRes(message)
        }
        handler?.invoke(builder)
        val alertDialog = builder.builder.show()
        DialogUtils.applyStyle(alertDialog)
        return alertDialog
    }

    @JvmStatic
    fun showAlertDialogWithTitle(
        context: Context,
        title: String?,
        handler: ((builder: AlertDialogBuilder) -> Unit)?
    ): AlertDialog {
        return showAlertDialog(context, title, null, handler)
    }

    @JvmStatic
    fun showAlertDialogWithTitleRes(
        context: Context,
        @StringRes title: Int?,
        handler: ((builder: AlertDialogBuilder) -> Unit)?
    ): AlertDialog {
        return showAlertDialogResId(context, title, null, handler)
    }

    @JvmStatic
    fun checkRadix(radix: Int) {
        if (!IntRange(2, 36).contains(radix)) {
            throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
        }
    }

    @JvmStatic
    fun deepToString(array: Array<*>): String {
        // The cap keeps capacity * 5 + 2 within Int: 429496729 * 5 + 2 = 2147483647, which is
        // Int.MAX_VALUE.
        val capacity = array.size.coerceAtMost(429496729)
        return buildString(capacity * 5 + 2) {
            appendDeepContent(array, this, ArrayList())
        }
    }

    // Appends nested array contents, printing "[...]" for arrays already being printed
    @JvmStatic
    @OptIn(ExperimentalUnsignedTypes::class)
    fun appendDeepContent(array: Array<*>, builder: StringBuilder, processed: ArrayList<Any?>) {
        // processed holds the arrays on the current recursion path, matched by identity because
        // arrays use reference equals. For example, a = arrayOf<Any?>(1, null); a[1] = a prints
        // "[1, [...]]".
        if (processed.contains(array)) {
            builder.append("[...]")
            return
        }
        processed.add(array)
        builder.append('[')
        for (i in array.indices) {
            if (i != 0) {
                builder.append(", ")
            }
            when (val element = array[i]) {
                null -> builder.append("null")
                is Array<*> -> appendDeepContent(element, builder, processed)
                is ByteArray -> builder.append(element.contentToString())
                is ShortArray -> builder.append(element.contentToString())
                is IntArray -> builder.append(element.contentToString())
                is LongArray -> builder.append(element.contentToString())
                is FloatArray -> builder.append(element.contentToString())
                is DoubleArray -> builder.append(element.contentToString())
                is CharArray -> builder.append(element.contentToString())
                is BooleanArray -> builder.append(element.contentToString())
                is UByteArray -> builder.append(element.joinToString(", ", "[", "]"))
                is UShortArray -> builder.append(element.joinToString(", ", "[", "]"))
                is UIntArray -> builder.append(element.joinToString(", ", "[", "]"))
                is ULongArray -> builder.append(element.joinToString(", ", "[", "]"))
                else -> builder.append(element.toString())
            }
        }
        builder.append(']')
        // Popping on exit means an array reached twice through separate branches, not through
        // itself, prints in full both times.
        processed.removeAt(processed.lastIndex)
    }

    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    @JvmStatic
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        return sqrt(dy * dy + dx * dx)
    }

    @JvmStatic
    fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
        if (first == second) {
            return true
        }
        if (!ignoreCase) {
            return false
        }
        val upperFirst = Character.toUpperCase(first)
        val upperSecond = Character.toUpperCase(second)
        // The lowercase comparison also catches characters whose uppercase forms differ but whose
        // lowercase forms match.
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
    }

    // Maps a field descriptor to its verification type tag
    @JvmStatic
    fun typeTagOf(descriptor: String, pool: ConstantPool): Int {
        // Byte, short, boolean, char and int all verify as int (1); float is 2, double 3 and long
        // 4; any other single char, including 'V', throws.
        if (descriptor.length == 1) {
            return when (descriptor[0]) {
                'F' -> 2
                'S', 'Z', 'I', 'B', 'C' -> 1
                'J' -> 4
                'D' -> 3
                else -> throw IllegalArgumentException("bad type")
            }
        }
        // Longer descriptors are added to the pool as a class entry, and that entry's index is
        // packed into an object tag.
        return objectTypeTag(pool.addClassInfo(descriptor))
    }

    @JvmStatic
    fun classNameOf(tag: Int, pool: ConstantPool): String {
        if ((tag and 0xff) != 7) {
            throw IllegalArgumentException("expecting object type")
        }
        // tag ushr 8 recovers the class index that objectTypeTag stored.
        return pool.getClassInfo(tag ushr 8) as String
    }

    // State of an incomplete UTF-8 sequence ending at the limit
    @JvmStatic
    fun incompleteStateFor(index: Int, limit: Int, bytes: ByteArray): Int {
        // index is just past the lead byte, and limit - index counts the bytes left after it, 0 to
        // 2. The state packs the lead and those bytes into one int, with the second byte shifted
        // by 8 and the third by 16. In signed form, values up to -65 are continuation bytes (0x80
        // to 0xBF), and leads above -12 (0xF4) give -1.
        val byte1 = bytes[index - 1].toInt()
        return when (limit - index) {
            0 -> if (byte1 > -12) -1 else byte1
            1 -> {
                val byte2 = bytes[index].toInt()
                if (byte1 <= -12 && byte2 <= -65) byte1 xor (byte2 shl 8) else -1
            }
            2 -> {
                val byte2 = bytes[index].toInt()
                val byte3 = bytes[index + 1].toInt()
                if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) (byte2 shl 8) xor byte1 xor (byte3 shl 16) else -1
            }
            else -> throw AssertionError()
        }
    }

    @JvmStatic
    fun isWhitespaceChar(c: Char): Boolean {
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    // Returns 0 if the range is well-formed UTF-8, -1 if malformed, else the state of a trailing incomplete sequence
    @JvmStatic
    fun partialIsValidUtf8(start: Int, limit: Int, bytes: ByteArray): Int {
        var index = start
        // Non-negative bytes are ASCII; this loop skips them, so an all-ASCII range returns 0
        // here.
        while (index < limit && bytes[index] >= 0) {
            index++
        }
        if (index >= limit) {
            return 0
        }
        while (index < limit) {
            val byte1 = bytes[index++].toInt()
            if (byte1 < 0) {
                // A lead below -32 (0xE0) starts a two-byte sequence, and one below -62 (0xC0,
                // 0xC1) would be overlong. For example, C3 A9 passes, while C3 alone at the limit
                // returns its own value, -61, as the state.
                if (byte1 < -32) {
                    if (index >= limit) {
                        return byte1
                    }
                    if (byte1 < -62 || bytes[index++] > -65) {
                        return -1
                    }
                } else if (byte1 < -16) {
                    if (index >= limit - 1) {
                        return incompleteStateFor(index, limit, bytes)
                    }
                    val byte2 = bytes[index++].toInt()
                    // Rejects a bad second byte, E0 followed by less than A0 (overlong), ED
                    // followed by A0 or more (UTF-16 surrogates), and a bad third byte.
                    if (byte2 > -65 || (byte1 == -32 && byte2 < -96) || (byte1 == -19 && byte2 >= -96) ||
                        bytes[index++] > -65
                    ) {
                        return -1
                    }
                } else {
                    if (index >= limit - 2) {
                        return incompleteStateFor(index, limit, bytes)
                    }
                    val byte2 = bytes[index++].toInt()
                    // The shift test rejects lead and second-byte pairs whose code point would
                    // fall outside U+10000 to U+10FFFF.
                    if (byte2 > -65 || ((byte1 shl 28) + (byte2 + 112)) shr 30 != 0 ||
                        bytes[index++] > -65 || bytes[index++] > -65
                    ) {
                        return -1
                    }
                }
            }
        }
        return 0
    }

    @JvmStatic
    fun <T : Enum<T>> selectQualifier(set: Set<T>, low: T, high: T, own: T?, isCovariant: Boolean): T? {
        if (isCovariant) {
            val supertypeQualifier = if (set.contains(low)) low else if (set.contains(high)) high else null
            // Prefers low over high. If own is high and the set contains low, the result is null;
            // otherwise a non-null own wins. For example, set {high} with own null gives high, and
            // set {low} with own high gives null.
            return if (supertypeQualifier == low && own == high) null else own ?: supertypeQualifier
        }
        val effectiveSet = own?.let { (set + it).toSet() } ?: set
        // Here own joins the set, and a result exists only if one distinct value remains: set
        // {low} with own low gives low, and with own high gives null.
        return effectiveSet.singleOrNull()
    }

    @JvmStatic
    fun sum(values: IntArray): Int {
        var total = 0
        for (value in values) {
            // Int addition wraps on overflow without an error.
            total += value
        }
        return total
    }

    @JvmStatic
    fun typeName(tag: Int, pool: ConstantPool): String {
        return when (tag and 0xff) {
            0 -> "top"
            1 -> "int"
            2 -> "float"
            3 -> "double"
            4 -> "long"
            5 -> "null"
            6 -> "uninitialized_this"
            7 -> classNameOf(tag, pool)
            8 -> "uninitialized"
            else -> throw IllegalArgumentException("bad type")
        }
    }

    // Object type tag (7) with the constant pool class index in the upper bits
    @JvmStatic
    fun objectTypeTag(classIndex: Int): Int {
        // Kotlin infix calls group left to right, so this is ((classIndex and 0xffff) shl 8) or 7.
        // Index 12 gives 3079, and classNameOf reads 12 back.
        return (classIndex and 0xffff) shl 8 or 7
    }

    // Double and long tags
    @JvmStatic
    fun isWideType(tag: Int): Boolean {
        return tag == 3 || tag == 4
    }

    @JvmStatic
    fun roundToInt(value: Float): Int {
        // toInt() truncates toward zero, so this rounds half away from zero: 2.5 → 3, -2.5 → -3,
        // and -2.4 → -2.9 → -2.
        return (value + if (value < 0.0f) -0.5f else 0.5f).toInt()
    }

    @Throws(RemoteException::class)
    override fun zza_2(o: Any?) {
        (o as r40).c()
    }
}
