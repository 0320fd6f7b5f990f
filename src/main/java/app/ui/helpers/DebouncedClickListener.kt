/*
 * Base click listener that passes a click to onDebouncedClick only if more than intervalMillis
 * have passed since the last accepted click, timed with monotonic System.nanoTime.
 */
package app.ui.helpers

import android.view.View
import java.util.concurrent.TimeUnit

abstract class DebouncedClickListener(
    private val intervalMillis: Long = 500) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val currentClickTime = System.nanoTime()
        // E.g. at 500 ms, a tap 300 ms after an accepted one is dropped and does not restart the
        // window.
        if (lastClickTime == 0L || currentClickTime - lastClickTime > TimeUnit.MILLISECONDS.toNanos(intervalMillis) )
        {
            lastClickTime = currentClickTime
            this.onDebouncedClick(view)
        }
    }

    protected abstract fun onDebouncedClick(view: View)
}
