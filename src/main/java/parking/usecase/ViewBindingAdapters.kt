package parking.usecase

import android.view.View
import androidx.databinding.BindingAdapter

object ViewBindingAdapters {
    /** Shows the view when [visible], otherwise removes it from the layout (GONE). */
    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
