package ui.pooling

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import androidx.customview.poolingcontainer.R

/**
 * These keys are the poolingcontainer library's own tag ids.
 */
private val listenerHolderTagKey = R.id.pooling_container_listener_holder_tag
private val isPoolingContainerTagKey = R.id.is_pooling_container_tag

/**
 * An untagged view reads as false.
 */
@get:JvmName("isPoolingContainer")
var View.isPoolingContainer: Boolean
    get() = getTag(isPoolingContainerTagKey) as? Boolean ?: false
    /**
     * Marks or unmarks this [View] as a pooling container, stored as a view tag.
     */
    set(value) {
        setTag(isPoolingContainerTagKey, value)
    }

/**
 * Non-View parents, such as the view root, are skipped.
 */
fun View.hasPoolingContainerParent(): Boolean =
    ancestors.any { it is View && it.isPoolingContainer }

fun View.addListener(listener: PoolingContainerListener) {
    getListenerHolder().addListener(listener)
}

fun View.removeListener(listener: PoolingContainerListener) {
    getListenerHolder().removeListener(listener)
}

/**
 * Notifies [PoolingContainerListener]s of this subtree that this view and its children will be released for
 * reuse.
 */
fun View.releaseViewTree() {
    // allViews includes this view itself as well as every descendant.
    allViews.forEach {
        it.getListenerHolder().notifyReleased()
    }
}

/**
 * Notifies [PoolingContainerListener]s of each immediate child that they will be released for reuse.
 *
 * Descendants of the children are not notified.
 */
fun ViewGroup.releaseGroupChildren() {
    children.forEach {
        it.getListenerHolder().notifyReleased()
    }
}

/**
 * The holder is created on first access, so notifying a view with no listeners still attaches an
 * empty holder.
 */
private fun View.getListenerHolder(): ListenerHolder {
    val existing = getTag(listenerHolderTagKey) as ListenerHolder?
    if (existing != null) return existing

    val newHolder = ListenerHolder()
    setTag(listenerHolderTagKey, newHolder)

    return newHolder
}
