package app.ui.helpers

import androidx.appcompat.app.ActionBar
import com.brarelix.jalrovia.design.R

/**
 * Shows the close drawable as the up button (up enabled, the home logo hidden).
 */
fun ActionBar.applyCloseIcon() {
    setHomeAsUpIndicator(R.drawable.ic_close)
    setDisplayHomeAsUpEnabled(true)
    setDisplayShowHomeEnabled(false)
}
