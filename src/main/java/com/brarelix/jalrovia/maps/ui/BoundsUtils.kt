package com.brarelix.jalrovia.maps.ui

import android.graphics.RectF
import kotlin.math.max

/**
 * Find maximum value in the list, or 0f if there is no non-null value
 */
fun List<Float?>.maxOrZero() = filterNotNull().maxOrNull() ?: 0f

/**
 * Find minimum value in the list, or 0f if there is no non-null value
 */
fun List<Float?>.minOrZero() = filterNotNull().minOrNull() ?: 0f

/**
 * Extension on the Android [RectF] that pads the boundaries, fits them to the given [aspectRatio]
 * and extends the bottom by [expansionRatio] of the resulting height.
 */
fun RectF.expandRect(aspectRatio: Float, expansionRatio: Float): RectF {
    val height = bottom - top
    val width = right - left

    // Margin per side is 5% of the longer side but never under 20; padding is both sides together.
    val basePadding = max(max(height, width) * 0.05f, 20f)
    val padding = 2 * basePadding

    val paddedHeight = height + padding
    val paddedWidth = width + padding

    // Fit the box to the aspect ratio along the shorter side
    var heightExpansion = 0f
    var widthExpansion = 0f
    var boundingBoxHeight = paddedHeight
    // For example, 50 wide by 100 tall with aspectRatio 1 gives basePadding 20, padded size
    // 90x140, widthExpansion 25, so the result is 140 wide. A small aspectRatio makes the
    // expansion negative and narrows the box.
    if (height >= width) {
        widthExpansion = (paddedHeight * aspectRatio - paddedWidth) / 2
    } else {
        boundingBoxHeight = paddedWidth / aspectRatio
        heightExpansion = (boundingBoxHeight - paddedHeight) / 2
    }

    return RectF(
        left - basePadding - widthExpansion,
        top - basePadding - heightExpansion,
        right + basePadding + widthExpansion,
        bottom + basePadding + heightExpansion + boundingBoxHeight * expansionRatio
    )
}
