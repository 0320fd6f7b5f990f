/*
 * Wraps StaticLayout.Builder so a caller supplies only the text, paint, width and an optional
 * alignment. Line spacing stays at no extra space with a multiplier of 1, and font padding is
 * included.
 */
package com.brarelix.jalrovia.design.list

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/**
 * Builds [StaticLayout]s with default alignment, line spacing and padding.
 */
class StaticLayoutBuilder(
    private val source: CharSequence,
    private val paint: TextPaint,
    private val width: Int
) {
    private var alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
    private var lineSpacingAdd: Float = 0f
    private var lineSpacingMultiplier: Float = 1f
    private var includePad: Boolean = true

    fun setAlignment(align: Layout.Alignment) = apply {
        this.alignment = align
    }

    /**
     * Lays out the whole source, from index 0 to its length, wrapped at the given width.
     */
    fun build(): StaticLayout = StaticLayout.Builder.obtain(source, 0, source.length, paint, width)
        .setAlignment(alignment)
        .setLineSpacing(lineSpacingAdd, lineSpacingMultiplier)
        .setIncludePad(includePad)
        .build()
}
