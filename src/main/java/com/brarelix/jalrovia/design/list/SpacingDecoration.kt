package com.brarelix.jalrovia.design.list

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spacing] (pixels; 16dp by default) above each section of a [SectionedListAdapter], or
 * above every row but the first of any other adapter.
 */
class SpacingDecoration(
    context: Context,
    private val spacing: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
    )
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) return
        val adapter = parent.adapter
        val startsSection = if (adapter is SectionedListAdapter) adapter.isFirstInSection(position) else true
        if (startsSection) outRect.top = spacing.toInt()
    }
}
