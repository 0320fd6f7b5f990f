/*
 * Builds a vertical loading screen on a smoke-coloured background, stacking six placeholder rows,
 * where only the first is created with the extra true argument.
 */
package com.jalrovia.today.tile.ui.loading

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import com.jalrovia.today.ui.R
import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML.
 */
class TodayLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        // Passing null as the theme resolves the colour without theme attributes.
        background = ColorDrawable(resources.getColor(R.color.smoke, null))
        addView(LoadingPlaceholderView(context, true))
        addView(LoadingPlaceholderView(context))
        addView(LoadingPlaceholderView(context))
        addView(LoadingPlaceholderView(context))
        addView(LoadingPlaceholderView(context))
        addView(LoadingPlaceholderView(context))
    }
}
