/*
 * Groups the theme's rounded-corner shapes: three uniform radii, two shapes rounded on only the
 * top or only the bottom edge, and a bottom-sheet shape. Screens read alias getters that return
 * one of these constructor values, so replacing medium also changes button, rounded and
 * roundedCornerDefault. equals, hashCode and toString are written by hand over the six constructor
 * values. The aliases are derived from those values, so they are left out.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * bottomSheetShape sets only its top corners. Its bottom corners take RoundedCornerShape's 0.dp
 * default, so they stay square.
 */
class Shapes(
    val small: RoundedCornerShape = RoundedCornerShape(3.dp),
    val medium: RoundedCornerShape = RoundedCornerShape(4.dp),
    val large: RoundedCornerShape = RoundedCornerShape(10.dp),
    val topRoundedCornerShape: RoundedCornerShape = RoundedCornerShape(
        topStart = 4.dp,
        topEnd = 4.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    ),
    val bottomRoundedCornerShape: RoundedCornerShape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomEnd = 4.dp,
        bottomStart = 4.dp
    ),
    val bottomSheetShape: RoundedCornerShape = RoundedCornerShape(
        topStart = 12.dp,
        topEnd = 12.dp
    )
) {

    // The names the screens read for these shapes.
    val button: RoundedCornerShape get() = medium
    /**
     * card and dialog both resolve to large (10.dp), so they always change together.
     */
    val card: RoundedCornerShape get() = large
    val dialog: RoundedCornerShape get() = large
    val rounded: RoundedCornerShape get() = medium
    val roundedCornerDefault: RoundedCornerShape get() = medium
    /**
     * These forward to the one-edge shapes under shorter names. They are getters, so they are read
     * again on each access.
     */
    val topRounded: RoundedCornerShape get() = topRoundedCornerShape
    val bottomRounded: RoundedCornerShape get() = bottomRoundedCornerShape

    /**
     * Lists the six constructor shapes and no aliases.
     */
    override fun toString(): String =
        "JalroviaPlusShapes(small=$small, medium=$medium, large=$large, " +
            "topRoundedCornerShape=$topRoundedCornerShape, " +
            "bottomRoundedCornerShape=$bottomRoundedCornerShape, " +
            "bottomSheetShape=$bottomSheetShape)"

    /**
     * Combines the six shape hashes in constructor order with multiplier 31, matching the fields
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        result = 31 * result + topRoundedCornerShape.hashCode()
        result = 31 * result + bottomRoundedCornerShape.hashCode()
        result = 31 * result + bottomSheetShape.hashCode()
        return result
    }

    /**
     * Identity, then type, then each of the six shapes in turn. The first unequal shape returns
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shapes) return false

        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (topRoundedCornerShape != other.topRoundedCornerShape) return false
        if (bottomRoundedCornerShape != other.bottomRoundedCornerShape) return false
        if (bottomSheetShape != other.bottomSheetShape) return false

        return true
    }
}
