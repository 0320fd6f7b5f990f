/*
 * Builds a vertical column of six LoadingView children over a solid smoke-coloured background, all
 * set up once in init, so the view needs no further calls after construction.
 */
package com.brarelix.jalrovia.today.tile.ui.loading

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ui.loading.LoadingView
import com.brarelix.jalrovia.today.ui.R

class TodayLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
        background = ColorDrawable(resources.getColor(R.color.smoke, null))
        // Only the first child passes true; the other five use the one-argument constructor.
        addView(LoadingView(context, true))
        addView(LoadingView(context))
        addView(LoadingView(context))
        addView(LoadingView(context))
        addView(LoadingView(context))
        addView(LoadingView(context))
    }
}
