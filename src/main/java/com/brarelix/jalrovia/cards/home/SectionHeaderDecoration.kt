/*
 * Draws a centered text label in space reserved below the last item of a RecyclerView, as long as
 * text is not empty. getItemOffsets measures the text with a StaticLayout at the list width minus
 * padding on both sides. It adds that height plus vertical padding as a bottom offset. onDraw
 * rebuilds the same layout and paints the label inside that offset, so both methods must agree on
 * width and padding for the label to fit its space.
 */
package com.brarelix.jalrovia.cards.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.brarelix.jalrovia.cards.ui.R
import com.brarelix.jalrovia.design.list.StaticLayoutBuilder

class SectionHeaderDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    var text: CharSequence = ""

    private val textPaint: TextPaint = TextPaint().apply {
        color = ContextCompat.getColor(context, R.color.quartz)
        textSize = context.resources.getDimension(R.dimen.font_unit_3)
        typeface = ResourcesCompat.getFont(context, R.font.cera_pro_family)
        isAntiAlias = true
    }
    private val backgroundPaint: Paint = Paint().apply {
        // The background paint is transparent, so the rectangle drawn behind the label lets
        // whatever lies beneath show through.
        color = ContextCompat.getColor(context, android.R.color.transparent)
    }
    private val paddingStart = context.resources.getDimensionPixelSize(R.dimen.space_unit_2)
    private val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.space_unit_1)

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom =
            if (shouldDrawHeader(parent, parent.getChildAdapterPosition(view)) && parent.width > 0) {
                val layout =
                    StaticLayoutBuilder(text, textPaint,
                        parent.width - paddingStart * 2)
                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                        .build()
                // For example, verticalPadding 8 and a 40 px text block reserve 56 px below the
                // last item.
                verticalPadding * 2 + layout.height
            } else {
                0
            }
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager!!
        val childCount = parent.childCount
        for (position in 0 until childCount) {
            val view = parent.getChildAt(position)

            // With an adapter, only its last item qualifies, and only while that item is attached
            // as a child.
            if (shouldDrawHeader(parent, parent.getChildAdapterPosition(view))) {
                // Create layout
                val layout = StaticLayoutBuilder(text, textPaint,
                    parent.width - paddingStart * 2)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build()
                drawHeader(c, layoutManager, view, layout)
            }
        }
    }

    private fun drawHeader(
        c: Canvas,
        layoutManager: RecyclerView.LayoutManager,
        view: View,
        layout: StaticLayout
    ) {
        // Get header boundaries
        val bottom = layoutManager.getDecoratedBottom(view) + view.translationY
        // bottom is the decorated bottom shifted by translationY, so the header follows item
        // animations. top steps back by the full reserved height, which matches the offset set in
        // getItemOffsets.
        val top = bottom - verticalPadding * 2 - layout.height
        val left = layoutManager.getDecoratedLeft(view)
        // Draw background
        c.drawRect(
            view.translationX + left,
            top,
            layoutManager.getDecoratedRight(view) + view.translationX,
            bottom,
            backgroundPaint
        )
        // save and restore keep the translate from affecting later drawing on the shared canvas.
        c.save()
        // Draw label
        val marginTop = (bottom - top - layout.height) / 2
        // marginTop works out to verticalPadding, which centers the text vertically. Horizontally
        // the label starts paddingStart from the canvas origin.
        c.translate(paddingStart.toFloat(), top + marginTop)
        layout.draw(c)
        c.restore()
    }

    private fun shouldDrawHeader(parent: RecyclerView, position: Int): Boolean {
        if (text.isNotEmpty()) {
            val adapter = parent.adapter
            // Without an adapter every child qualifies. Otherwise only the position equal to
            // itemCount - 1 does, for example 4 for 5 items.
            return adapter == null || position == adapter.itemCount - 1
        }
        return false
    }

}
