/*
 * Declares, for a shape widget, the index of each attribute it reads from its styled attributes:
 * fill and stroke colours, gradient colours and geometry, dash, ring, shadow, size, corner radii
 * and line gravity.
 */
package shape

/** The styleable indices of a shape widget's attributes. */
interface ShapeIds {
    fun shape(): Int
    /**
     * The state colours follow one order, pressed, disabled, focused, then selected, and the
     * stroke colours below repeat that order.
     */
    fun solidColor(): Int
    fun solidPressedColor(): Int
    fun solidDisabledColor(): Int
    fun solidFocusedColor(): Int
    fun solidSelectedColor(): Int
    fun strokeColor(): Int
    fun strokePressedColor(): Int
    fun strokeDisabledColor(): Int
    fun strokeFocusedColor(): Int
    fun strokeSelectedColor(): Int
    fun strokeStartColor(): Int
    fun strokeCenterColor(): Int
    fun strokeEndColor(): Int
    fun startColor(): Int
    fun centerColor(): Int
    fun endColor(): Int
    fun gradientType(): Int
    fun gradientRadius(): Int
    fun centerX(): Int
    fun centerY(): Int
    fun angle(): Int
    fun useLevel(): Int
    fun strokeWidth(): Int
    fun dashWidth(): Int
    fun dashGap(): Int
    fun innerRadius(): Int
    fun innerRadiusRatio(): Int
    fun thickness(): Int
    fun thicknessRatio(): Int
    fun shadowSize(): Int
    fun shadowOffsetX(): Int
    fun shadowOffsetY(): Int
    fun shadowColor(): Int
    fun width(): Int
    fun height(): Int
    fun radius(): Int
    fun topLeftRadius(): Int
    fun topRightRadius(): Int
    fun bottomLeftRadius(): Int
    fun bottomRightRadius(): Int
    fun lineGravity(): Int
}
