/*
 * Keeps a view's pooling-container listeners in insertion order and fires their release callbacks
 * on request.
 */
package ui.pooling

internal class ListenerHolder {
    private val listeners = mutableListOf<PoolingContainerListener>()

    fun notifyReleased() {
        // listeners are notified in reverse order of addition
        for (i in listeners.indices.reversed()) {
            listeners[i].onRelease()
        }
    }

    fun addListener(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PoolingContainerListener) {
        // Only the first equal entry is removed, so a listener added twice is still notified once.
        listeners.remove(listener)
    }
}
