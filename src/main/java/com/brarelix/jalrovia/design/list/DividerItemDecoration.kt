/*
 * Spaces and underlines RecyclerView rows: getItemOffsets reserves the spacing below each child,
 * and onDraw paints a one-dp line starting at each child's bottom edge, inside that space. Both
 * ask the open hooks per child, so a subclass can vary the spacing, the inset and which rows get a
 * line. The child's adapter position is compared with the adapter's last position to choose
 * between the two paints.
 */
package com.brarelix.jalrovia.design.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [getSpacing] below each row and draws a divider line there: [lineColor] between rows,
 * [lastLineColor] below the last one. Subclasses choose the spacing, the line's start inset
 * ([getDividerOffset]) and which rows get one ([shouldDrawDivider]).
 */
open class DividerItemDecoration(
    context: Context,
    @ColorRes lineColor: Int,
    @ColorRes lastLineColor: Int
) : RecyclerView.ItemDecoration() {

    private val linePaint = Paint().apply { color = ContextCompat.getColor(context, lineColor) }
    private val lastLinePaint = Paint().apply { color = ContextCompat.getColor(context, lastLineColor) }
    /**
     * One dp in pixels, e.g. 3px at density 3; it is the line's thickness and the default spacing.
     */
    private val lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)

    open fun getSpacing(view: View, parent: RecyclerView, state: RecyclerView.State): Float = lineHeight

    open fun getDividerOffset(view: View, parent: RecyclerView, state: RecyclerView.State): Float = 0f

    /**
     * Rows without an adapter position get no line.
     */
    open fun shouldDrawDivider(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean =
        parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // toInt truncates, so a spacing of 2.5px reserves 2px.
        outRect.bottom = getSpacing(view, parent, state).toInt()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter this is -1, so no row gets the last-line paint.
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!shouldDrawDivider(child, parent, state)) continue
            val isLast = parent.getChildAdapterPosition(child) == lastPosition
            val top = child.bottom.toFloat()
            canvas.drawRect(
                parent.paddingLeft + getDividerOffset(child, parent, state),
                top,
                (parent.width - parent.paddingRight).toFloat(),
                top + lineHeight,
                if (isLast) lastLinePaint else linePaint
            )
        }
    }
}
