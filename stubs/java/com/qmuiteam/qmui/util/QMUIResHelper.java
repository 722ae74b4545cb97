// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

/**
 * 从当前主题读取属性值
 */
public class QMUIResHelper {

    /**
     * A colour set directly in the theme is returned as is; a colour resource is looked up.
     * Returns 0 when the theme does not set the attribute.
     */
    public static int getAttrColor(Context context, int attrRes) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrRes, typedValue, true)) {
            return 0;
        }
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return typedValue.data;
        }
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        }
        return 0;
    }

    /**
     * The dimension in pixels. Returns 0 when the theme does not set the attribute or sets
     * something that is not a dimension.
     */
    public static int getAttrDimen(Context context, int attrRes) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrRes, typedValue, true)
                || typedValue.type != TypedValue.TYPE_DIMENSION) {
            return 0;
        }
        return (int) TypedValue.complexToDimension(typedValue.data, context.getResources().getDisplayMetrics());
    }
}
