package app.theme

import shape.ColorDefaults
import shape.RoundedShape
import units.dp

/**
 * Set of corner shapes with hand-written value equality, so instances built with the same corners
 * are interchangeable.
 */
class Shapes(
    val small: RoundedShape = ColorDefaults.roundedCorners(3.dp),
    val medium: RoundedShape = ColorDefaults.roundedCorners(4.dp),
    val large: RoundedShape = ColorDefaults.roundedCorners(10.dp),
    val topRoundedCornerShape: RoundedShape = ColorDefaults.cornerShape(
        topStart = 4.dp,
        topEnd = 4.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    ),
    val bottomRoundedCornerShape: RoundedShape = ColorDefaults.cornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomEnd = 4.dp,
        bottomStart = 4.dp
    ),
    val bottomSheetShape: RoundedShape = ColorDefaults.bottomSheet(
        topStart = 12.dp,
        topEnd = 12.dp
    )
) {

    override fun toString(): String =
        "JalroviaPlusShapes(small=$small, medium=$medium, large=$large, " +
            "topRoundedCornerShape=$topRoundedCornerShape, " +
            "bottomRoundedCornerShape=$bottomRoundedCornerShape, " +
            "bottomSheetShape=$bottomSheetShape)"

    /**
     * Uses the same field order as equals, so equal instances always hash alike. A new shape must
     * be added to both.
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
     * Compares all six shapes by value. Identity is only a shortcut.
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
