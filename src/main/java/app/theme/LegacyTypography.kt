/*
 * Holds seven Compose text styles, each with a default font size and a font family read from
 * ThemeFonts.fontFamilies when the instance is built, and any of them can be replaced through the
 * constructor. It is not a data class, so toString, hashCode and equals are written by hand over
 * the same seven styles in constructor order. Two instances whose styles are all equal therefore
 * compare equal and hash alike, even if they are separate objects.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Legacy collection of typography styles.
 */
class LegacyTypography(
    val h1: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontFamily = ThemeFonts.fontFamilies.medium()
    ),
    val medium: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontFamily = ThemeFonts.fontFamilies.regular()
    ),
    val small: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontFamily = ThemeFonts.fontFamilies.regular()
    ),
    val extraSmall: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontFamily = ThemeFonts.fontFamilies.regular()
    ),
    val extraLarge: TextStyle = TextStyle(
        fontSize = 40.sp,
        fontFamily = ThemeFonts.fontFamilies.regular()
    ),
    val extraLargeBold: TextStyle = TextStyle(
        fontSize = 28.sp,
        fontFamily = ThemeFonts.fontFamilies.medium(),
        lineHeight = 35.sp
    ),
    val largeHeading: TextStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = ThemeFonts.fontFamilies.medium(),
        letterSpacing = (-1).sp
    )
) {

    /**
     * Prints every style in constructor order, each through TextStyle's own string form.
     */
    override fun toString(): String =
        "JalroviaPlusLegacyTypography(h1=$h1, medium=$medium, small=$small, " +
            "extraSmall=$extraSmall, extraLarge=$extraLarge, " +
            "extraLargeBold=$extraLargeBold, largeHeading=$largeHeading)"

    /**
     * Folds the seven style hashes in constructor order with multiplier 31. For example, two
     * styles hashing to a and b give 31 * a + b. Int overflow wraps around, which is harmless for
     * a hash. It covers exactly the fields equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = h1.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + extraSmall.hashCode()
        result = 31 * result + extraLarge.hashCode()
        result = 31 * result + extraLargeBold.hashCode()
        result = 31 * result + largeHeading.hashCode()
        return result
    }

    /**
     * Checks identity first, then type, then each style with TextStyle equality, returning false
     * at the first mismatch. The is check also accepts subclass instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyTypography) return false

        if (h1 != other.h1) return false
        if (medium != other.medium) return false
        if (small != other.small) return false
        if (extraSmall != other.extraSmall) return false
        if (extraLarge != other.extraLarge) return false
        if (extraLargeBold != other.extraLargeBold) return false
        if (largeHeading != other.largeHeading) return false

        return true
    }
}
