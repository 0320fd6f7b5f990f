/*
 * Models an icon as either a vector image or a text string.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.ui.graphics.vector.ImageVector

sealed class IconSource2 {
    class VectorSource(val vectorResource: ImageVector): IconSource2()
    class TextSource(val text: String): IconSource2()
}
