/*
 * Wraps a lambda in a DebouncedClickListener with the default 500 ms interval.
 */
package app.ui.helpers

import android.view.View

fun View.setDebouncedClickListener(onClick: (View) -> Unit) {
    setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            onClick.invoke(view)
        }
    })
}
