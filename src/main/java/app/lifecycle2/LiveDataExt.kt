package app.lifecycle2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Null events and events whose content is null never reach block.
 */
fun LiveData<Event>.observeNonNull(lifecycleOwner: LifecycleOwner, block: (String) -> Unit) {
    observe(lifecycleOwner) {
        it?.content?.let { content ->
            block.invoke(content)
        }
    }
}
