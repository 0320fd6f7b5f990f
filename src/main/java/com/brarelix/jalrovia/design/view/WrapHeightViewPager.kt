/*
 * Makes a ViewPager as tall as its tallest child. Each child is measured with an unspecified
 * height, and the largest result is passed to super as an exact height. A pager with no children
 * gets a height of 0.
 */
package com.brarelix.jalrovia.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager

class WrapHeightViewPager(context: Context, attrs: AttributeSet?)
    : ViewPager(context, attrs) {

    companion object {
        /**
         * Unspecified height lets the child report its natural height, which already includes the
         * child's own padding.
         */
        private fun measureChildHeight(widthMeasureSpec: Int, viewPager: WrapHeightViewPager, child: View): Int {
            // The child's width spec is built from the pager's width spec, less the horizontal
            // padding, and the child's layout width.
            child.measure(
                getChildMeasureSpec(
                    widthMeasureSpec,
                    (viewPager.paddingLeft + viewPager.paddingRight),
                    child.layoutParams.width
                ),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            return child.measuredHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, children measuring 120 and 200 pixels tall give the pager an exact height
        // of 200.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                children.map { child -> measureChildHeight(widthMeasureSpec, this, child) }.maxOrNull() ?: 0,
                MeasureSpec.EXACTLY
            )
        )
    }
}
