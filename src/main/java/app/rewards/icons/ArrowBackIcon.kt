/*
 * Builds a 24 by 24 left-pointing arrow as a Compose vector on first read and returns that same
 * instance on every later read, keeping it in a file-private variable. autoMirror lets the
 * framework flip the arrow in right-to-left layouts.
 */
package app.rewards.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the property is first read, then holds the built vector for the rest of the
 * process.
 */
private var _arrowBack: ImageVector? = null

val Icons.AutoMirrored.Filled.arrowBackIcon: ImageVector
    get() {
        if (_arrowBack != null) {
            return _arrowBack!!
        }
        _arrowBack = ImageVector.Builder(name = "AutoMirrored.Filled.ArrowBack", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f, strokeLineCap =
                    StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // Traces the outline: the shaft runs from x 20 to 7.83 between y 11 and 13, the
                // upper head edge goes up to (13.42, 5.41) and over to (12, 4), the tip sits at
                // (4, 12), the lower edge reaches (12, 20) and then (13.41, 18.59), and the path
                // closes back at (20, 11).
                moveTo(20.0f, 11.0f)
                horizontalLineTo(7.83f)
                lineToRelative(5.59f, -5.59f)
                lineTo(12.0f, 4.0f)
                lineToRelative(-8.0f, 8.0f)
                lineToRelative(8.0f, 8.0f)
                lineToRelative(1.41f, -1.41f)
                lineTo(7.83f, 13.0f)
                horizontalLineTo(20.0f)
                verticalLineToRelative(-2.0f)
                close()
            }
        }.build()
        return _arrowBack!!
    }
