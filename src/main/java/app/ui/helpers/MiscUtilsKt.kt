/*
 * Small String, Resources and View extensions for blank checks, dimension and float resource
 * lookup, and outline shadow alpha.
 */
package app.ui.helpers

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import androidx.core.graphics.component3

/**
 * Returns the receiver only when it is non-null and has a non-whitespace character, so "  " and
 * null both give null.
 */
fun String?.nullIfBlank() = takeIf { it?.isNotBlank() == true }

fun Resources.dpToPx(@DimenRes resId: Int): Int {
    // getDimension already returns pixels; COMPLEX_UNIT_PX passes the value through unchanged and
    // toInt truncates, e.g. 12.7 becomes 12.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_PX,
        getDimension(resId),
        displayMetrics
    ).toInt()
}

/**
 * Exact, case-sensitive match: "https" and "HTTP" both give false.
 */
fun String?.isHttpScheme() = this == "http"

fun View.setOutlineShadowAlpha(alpha: Float) {
    // Keeps the first three color components of each shadow color and replaces only the alpha.
    with (Color.valueOf(outlineAmbientShadowColor)) {
        outlineAmbientShadowColor = Color.valueOf(component1(), component2(), component3(), alpha).toArgb()
    }

    with (Color.valueOf(outlineSpotShadowColor)) {
        outlineSpotShadowColor = Color.valueOf(component1(), component2(), component3(), alpha).toArgb()
    }
}

/**
 * Gets a float resource.
 *
 * @param resId Which resource needs to be retrieve.
 */
fun Resources.getFloatResource(@DimenRes resId: Int): Float {
    val outValue = TypedValue()
    getValue(resId, outValue, true)
    return outValue.float
}
