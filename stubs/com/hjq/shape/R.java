// Stand-in for the ShapeView library's R (com.hjq.shape, not served): the ShapeRadioGroup styleable
// indices ShapeAttrs reads, in attribute order.
package com.hjq.shape;

public final class R {
    public static final class styleable {
        public static final int ShapeRadioGroup_shape = 0;
        public static final int ShapeRadioGroup_shape_solidColor = 1;
        public static final int ShapeRadioGroup_shape_solidPressedColor = 2;
        public static final int ShapeRadioGroup_shape_solidDisabledColor = 3;
        public static final int ShapeRadioGroup_shape_solidFocusedColor = 4;
        public static final int ShapeRadioGroup_shape_solidSelectedColor = 5;
        public static final int ShapeRadioGroup_shape_strokeColor = 6;
        public static final int ShapeRadioGroup_shape_strokePressedColor = 7;
        public static final int ShapeRadioGroup_shape_strokeDisabledColor = 8;
        public static final int ShapeRadioGroup_shape_strokeFocusedColor = 9;
        public static final int ShapeRadioGroup_shape_strokeSelectedColor = 10;
        public static final int ShapeRadioGroup_shape_strokeStartColor = 11;
        public static final int ShapeRadioGroup_shape_strokeCenterColor = 12;
        public static final int ShapeRadioGroup_shape_strokeEndColor = 13;
        public static final int ShapeRadioGroup_shape_startColor = 14;
        public static final int ShapeRadioGroup_shape_centerColor = 15;
        public static final int ShapeRadioGroup_shape_endColor = 16;
        public static final int ShapeRadioGroup_shape_gradientType = 17;
        public static final int ShapeRadioGroup_shape_gradientRadius = 18;
        public static final int ShapeRadioGroup_shape_centerX = 19;
        public static final int ShapeRadioGroup_shape_centerY = 20;
        public static final int ShapeRadioGroup_shape_angle = 21;
        public static final int ShapeRadioGroup_shape_useLevel = 22;
        public static final int ShapeRadioGroup_shape_strokeWidth = 23;
        public static final int ShapeRadioGroup_shape_dashWidth = 24;
        public static final int ShapeRadioGroup_shape_dashGap = 25;
        public static final int ShapeRadioGroup_shape_innerRadius = 26;
        public static final int ShapeRadioGroup_shape_innerRadiusRatio = 27;
        public static final int ShapeRadioGroup_shape_thickness = 28;
        public static final int ShapeRadioGroup_shape_thicknessRatio = 29;
        public static final int ShapeRadioGroup_shape_shadowSize = 30;
        public static final int ShapeRadioGroup_shape_shadowOffsetX = 31;
        public static final int ShapeRadioGroup_shape_shadowOffsetY = 32;
        public static final int ShapeRadioGroup_shape_shadowColor = 33;
        public static final int ShapeRadioGroup_shape_width = 34;
        public static final int ShapeRadioGroup_shape_height = 35;
        public static final int ShapeRadioGroup_shape_radius = 36;
        public static final int ShapeRadioGroup_shape_topLeftRadius = 37;
        public static final int ShapeRadioGroup_shape_topRightRadius = 38;
        public static final int ShapeRadioGroup_shape_bottomLeftRadius = 39;
        public static final int ShapeRadioGroup_shape_bottomRightRadius = 40;
        public static final int ShapeRadioGroup_shape_lineGravity = 41;
    }
}
