package app.ui.helpers

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The RecyclerView a ViewPager2 lays its pages out in (its only child); null before it is created.
 */
fun ViewPager2.findRecyclerView(): RecyclerView? =
    (0 until childCount).asSequence().map(::getChildAt).filterIsInstance<RecyclerView>().firstOrNull()

/**
 * Pads the pager's page list by [start] and [end] pixels without clipping, so the neighbouring
 * pages show in the padding.
 */
fun ViewPager2.setPagePadding(start: Int, end: Int) {
    findRecyclerView()?.apply {
        setPaddingRelative(start, paddingTop, end, paddingBottom)
        clipToPadding = false
    }
}
