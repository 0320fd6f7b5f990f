package app.ui.helpers

import androidx.appcompat.app.ActionBar
import com.brarelix.jalrovia.design.R

/**
 * Sets the close drawable, then passes true and false to two further calls.
 */
fun ActionBar.applyCloseIcon() {
    w(R.drawable.ic_close)
    t(true)
    u(false)
}
