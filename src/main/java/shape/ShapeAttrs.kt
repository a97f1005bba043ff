/*
 * Supplies the indices of the ShapeRadioGroup shape attributes through the ShapeIds accessors,
 * along with a settings value and several stateless static helpers. The accessors are constants,
 * so they can be read in any order, while settings touches the registry before fetching the config
 * value. The helpers step a 0–9 counter and rebuild value-parameter descriptors for a new owner
 * with substituted types. They also climb a class's superclass chain for a ClassDescriptorImpl
 * static scope and test whether an iterable is sorted by the receiver comparator.
 */
package shape

import builtins.BuiltInTypes
import classdescriptors.ClassDescriptorImpl
import com.google.android.gms.internal.ads.gq0
import com.google.common.collect.Ordering
import com.google.common.collect.a2_2
import com.hjq.shape.R
import config.ConfigValues
import descriptorimpl.ValueParameterDescriptorImpl
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ValueParameterDescriptor
import resolve.DescriptorUtils
import resolveutil.DescriptorResolver
import settings.SettingsProvider
import settings.SettingsRegistry
import types.KotlinType
import java.util.Comparator
import java.util.SortedSet

object ShapeAttrs : ShapeIds, SettingsProvider {
    @JvmField
    val adsInstance = gq0(1)

    /**
     * Each accessor returns a position within the ShapeRadioGroup attribute array, so it is only
     * meaningful as an index into a TypedArray obtained for that array.
     */
    override fun shape() = R.styleable.ShapeRadioGroup_shape

    override fun solidColor() = R.styleable.ShapeRadioGroup_shape_solidColor

    override fun solidPressedColor() = R.styleable.ShapeRadioGroup_shape_solidPressedColor

    override fun solidDisabledColor() = R.styleable.ShapeRadioGroup_shape_solidDisabledColor

    override fun solidFocusedColor() = R.styleable.ShapeRadioGroup_shape_solidFocusedColor

    override fun solidSelectedColor() = R.styleable.ShapeRadioGroup_shape_solidSelectedColor

    override fun strokeColor() = R.styleable.ShapeRadioGroup_shape_strokeColor

    override fun strokePressedColor() = R.styleable.ShapeRadioGroup_shape_strokePressedColor

    override fun strokeDisabledColor() = R.styleable.ShapeRadioGroup_shape_strokeDisabledColor

    override fun strokeFocusedColor() = R.styleable.ShapeRadioGroup_shape_strokeFocusedColor

    override fun strokeSelectedColor() = R.styleable.ShapeRadioGroup_shape_strokeSelectedColor

    override fun strokeStartColor() = R.styleable.ShapeRadioGroup_shape_strokeStartColor

    override fun strokeCenterColor() = R.styleable.ShapeRadioGroup_shape_strokeCenterColor

    override fun strokeEndColor() = R.styleable.ShapeRadioGroup_shape_strokeEndColor

    override fun startColor() = R.styleable.ShapeRadioGroup_shape_startColor

    override fun centerColor() = R.styleable.ShapeRadioGroup_shape_centerColor

    override fun endColor() = R.styleable.ShapeRadioGroup_shape_endColor

    override fun gradientType() = R.styleable.ShapeRadioGroup_shape_gradientType

    override fun gradientRadius() = R.styleable.ShapeRadioGroup_shape_gradientRadius

    override fun centerX() = R.styleable.ShapeRadioGroup_shape_centerX

    override fun centerY() = R.styleable.ShapeRadioGroup_shape_centerY

    override fun angle() = R.styleable.ShapeRadioGroup_shape_angle

    override fun useLevel() = R.styleable.ShapeRadioGroup_shape_useLevel

    override fun strokeWidth() = R.styleable.ShapeRadioGroup_shape_strokeWidth

    override fun dashWidth() = R.styleable.ShapeRadioGroup_shape_dashWidth

    override fun dashGap() = R.styleable.ShapeRadioGroup_shape_dashGap

    override fun innerRadius() = R.styleable.ShapeRadioGroup_shape_innerRadius

    override fun innerRadiusRatio() = R.styleable.ShapeRadioGroup_shape_innerRadiusRatio

    override fun thickness() = R.styleable.ShapeRadioGroup_shape_thickness

    override fun thicknessRatio() = R.styleable.ShapeRadioGroup_shape_thicknessRatio

    override fun shadowSize() = R.styleable.ShapeRadioGroup_shape_shadowSize

    override fun shadowOffsetX() = R.styleable.ShapeRadioGroup_shape_shadowOffsetX

    override fun shadowOffsetY() = R.styleable.ShapeRadioGroup_shape_shadowOffsetY

    override fun shadowColor() = R.styleable.ShapeRadioGroup_shape_shadowColor

    override fun width() = R.styleable.ShapeRadioGroup_shape_width

    override fun height() = R.styleable.ShapeRadioGroup_shape_height

    override fun radius() = R.styleable.ShapeRadioGroup_shape_radius

    override fun topLeftRadius() = R.styleable.ShapeRadioGroup_shape_topLeftRadius

    override fun topRightRadius() = R.styleable.ShapeRadioGroup_shape_topRightRadius

    override fun bottomLeftRadius() = R.styleable.ShapeRadioGroup_shape_bottomLeftRadius

    override fun bottomRightRadius() = R.styleable.ShapeRadioGroup_shape_bottomRightRadius

    override fun lineGravity() = R.styleable.ShapeRadioGroup_shape_lineGravity

    override val settings: Any
        get() {
            // 先加载设置注册表
            SettingsRegistry.entries
            // The registry entries read just before is discarded and serves only to load the
            // registry ahead of this lookup; the getter fetches a fresh config value on every
            // read.
            return ConfigValues.instance.get().value()
        }

    /**
     * This and autoValue are both fixed at 0.
     */
    override val zeroValue: Int = 0

    override val autoValue: Int = 0

    /**
     * 0..8 依次映射为 1..9，其它值返回 0
     */
    @JvmStatic
    fun nextShapeValue(value: Int) = when (value) {
        // Tracing: 0 gives 1 and 8 gives 9, but 9 falls to the else branch and gives 0, so
        // repeated calls from 0 wrap back to 0; negatives also give 0.
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        6 -> 7
        7 -> 8
        8 -> 9
        else -> 0
    }

    /**
     * 复制形参
     */
    @JvmStatic
    fun copyValueParameters(
        newTypes: ArrayList<KotlinType>,
        oldValueParameters: List<ValueParameterDescriptor>,
        newOwner: CallableDescriptor
    ): ArrayList<ValueParameterDescriptor> {
        // Checked only when JVM assertions are enabled; otherwise zip stops at the shorter list
        // and drops the extras.
        assert(newTypes.size == oldValueParameters.size)

        // Pairs types with old parameters by position. Each copy keeps the old index, annotations,
        // name, default-value flag, crossinline, noinline and source, takes the paired type and
        // newOwner, and gets null as its second argument.
        return newTypes.zip(oldValueParameters).mapTo(arrayListOf()) { (type, descriptor) ->
            ValueParameterDescriptorImpl(
                newOwner,
                null,
                descriptor.index,
                descriptor.annotations,
                descriptor.name,
                type,
                descriptor.declaresDefaultValue(),
                descriptor.isCrossinline,
                descriptor.isNoinline,
                if (descriptor.varargElementType != null) {
                    // A vararg's element type is recomputed from the new array type, using the
                    // built-ins of newOwner's module, so it matches the substituted type.
                    DescriptorResolver.getModule(newOwner).builtIns.getArrayElementType(type)
                } else {
                    null
                },
                descriptor.source
            )
        }
    }

    /**
     * 沿父类（跳过 Any）向上查找，返回第一个类型为 ClassDescriptorImpl 的静态作用域
     */
    @JvmStatic
    fun findEnclosingClass(topLevelClassDescriptor: ClassDescriptor): ClassDescriptorImpl? {
        // Holds the first supertype whose classifier is a class or enum class.
        var enclosingClass: ClassDescriptor? = null
        for (type in topLevelClassDescriptor.defaultType.constructor.supertypes) {
            if (BuiltInTypes.isAny(type)) {
                continue
            }
            val classifier = type.constructor.declarationDescriptor
            // Interfaces and other kinds are passed over; a class has at most one superclass, so
            // the first match is it.
            if (DescriptorUtils.isKindOf(classifier, ClassKind.CLASS) || DescriptorUtils.isKindOf(classifier, ClassKind.ENUM_CLASS)) {
                enclosingClass = classifier as ClassDescriptor
                break
            }
        }

        if (enclosingClass != null) {

            // A static scope of any other type, or null, yields null here.
            val enclosingFile = enclosingClass.staticScope as? ClassDescriptorImpl

            if (enclosingFile != null) {
                return enclosingFile
            }

            // Climbs one level: for C extending B extending A, if B's scope doesn't qualify, A is
            // checked next; null comes back once no class supertype besides Any remains.
            return findEnclosingClass(enclosingClass)
        }

        return null
    }

    /**
     * 比较器是否相同
     */
    @JvmStatic
    fun Comparator<*>.hasSameComparator(other: Iterable<*>): Boolean {

        // A SortedSet with a null comparator sorts naturally, so Guava's natural ordering stands
        // in; an a2_2 gives its own comparator, and any other iterable returns false at once.
        val otherComparator: Comparator<*>? = when (other) {
            is SortedSet<*> -> other.comparator() ?: Ordering.natural<Comparable<Any>>()
            is a2_2<*> -> other.comparator()
            else -> return false
        }

        // Uses equals; Ordering.natural() is a shared instance, so a natural-ordering receiver
        // matches a naturally ordered TreeSet.
        return this == otherComparator
    }
}
