package app.ui.helpers

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Sets a DrawerListener on the DrawerLayout.
 *
 * All the parameters are optional. When set, the callback will be called when the
 * corresponding event occurs.
 *
 * @param onStateChanged should be called when the drawer state changes.
 * @param onSlide should be called when a drawer view is slid.
 * @param onOpened should be called when a drawer view is becomes fully open.
 * @param onClosed should be called when a drawer view becomes completely closed.
 */
fun DrawerLayout.setDrawerListener(
    onStateChanged: ((newState: Int) -> Unit)? = null,
    onSlide: ((drawerView: View, slideOffset: Float) -> Unit)? = null,
    onOpened: ((drawerView: View) -> Unit)? = null,
    onClosed: ((drawerView: View) -> Unit)? = null
) {
    addDrawerListener(object : DrawerLayout.DrawerListener {
        // Each override only forwards to its matching optional callback. A null callback makes
        // that event a no-op.
        override fun onDrawerStateChanged(newState: Int) {
            onStateChanged?.invoke(newState)
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            onSlide?.invoke(drawerView, slideOffset)
        }

        override fun onDrawerOpened(drawerView: View) {
            onOpened?.invoke(drawerView)
        }

        override fun onDrawerClosed(drawerView: View) {
            onClosed?.invoke(drawerView)
        }
    })
}
