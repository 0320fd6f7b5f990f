/*
 * Shows a padded loading tile whose three inflated images each play an animated vector, choosing
 * parking or default artwork. When the view is attached, it starts the animations and fixes its
 * own height and bottom margin from an unconstrained measure.
 */
package app.ui.loading

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.brarelix.jalrovia.today.ui.R
import databinding.LoadingTileBinding

class LoadingView : LinearLayout {

    /**
     * Property initializers and init run after the super constructor but before any secondary
     * constructor body. The binding and background are therefore ready before isParkingMode is
     * assigned.
     */
    private var binding = LoadingTileBinding.inflate(LayoutInflater.from(context), this)
    private var isParkingMode: Boolean = false

    init {
        background = ResourcesCompat.getDrawable(resources, R.drawable.surface_background_light, null)
        val padding = resources.getDimensionPixelSize(R.dimen.space_unit_2)
        setPadding(padding, padding, padding, padding)
    }

    constructor(context: Context, isParkingMode: Boolean) : super(context) {
        // This assignment happens after the initializers, which do not read the flag. It is only
        // read later in onAttachedToWindow.
        this.isParkingMode = isParkingMode
    }

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    private fun animateTile(
        imageView: AppCompatImageView,
        parkingDrawable: Int,
        defaultDrawable: Int
    ) {
        // parkingDrawable is used in parking mode and defaultDrawable otherwise. Callers pass the
        // parking variant first.
        val tileDrawable: AnimatedVectorDrawable = ResourcesCompat.getDrawable(
            imageView.resources,
            if (!isParkingMode) defaultDrawable else parkingDrawable,
            null
        ) as AnimatedVectorDrawable
        imageView.setImageDrawable(tileDrawable)
        tileDrawable.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        animateTile(binding.leftDrawable, R.drawable.parking_loading_tile_left, R.drawable.loading_tile_left)
        animateTile(binding.centerDrawable, R.drawable.parking_loading_tile_center, R.drawable.loading_tile_center)
        animateTile(binding.rightDrawable, R.drawable.parking_loading_tile_right, R.drawable.loading_tile_right)

        // Passing 0 to both measure specs means UNSPECIFIED mode, so measuredHeight becomes the
        // content's natural height.
        measure(0, 0)
        // This cast requires the parent to supply margin-capable layout params, or attaching
        // throws.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, resources.getDimensionPixelSize(R.dimen.tile_divider_height))

        params.height = measuredHeight
        layoutParams = params
    }
}
