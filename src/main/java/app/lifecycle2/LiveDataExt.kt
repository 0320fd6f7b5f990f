/*
 * Observes a LiveData of Event wrappers, passing only non-null event content to the callback.
 */
package app.lifecycle2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LiveData<out Event<T>?>.observeNonNull(lifecycleOwner: LifecycleOwner, block: (T) -> Unit) {
    observe(lifecycleOwner) {
        it?.content?.let { content ->
            block.invoke(content)
        }
    }
}
