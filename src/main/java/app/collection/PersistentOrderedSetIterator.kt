/*
 * Walks a PersistentOrderedSet by following each node's next link from the first element. It stops
 * after map.size elements instead of at a missing link, and next throws NoSuchElementException
 * past that count.
 */
package app.collection

import java.util.ConcurrentModificationException

internal open class PersistentOrderedSetIterator<E>(
    private var next: Any?,
    private val map: Map<E, SetNode>,
) : Iterator<E> {

    private var index = 0

    private fun checkHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        checkHasNext()
        @Suppress("UNCHECKED_CAST")
        val nextElement = next as E
        index++
        next = (map[nextElement] ?: throw ConcurrentModificationException(
            "Hash code of an element ($nextElement) has changed after it was added to the " +
                "persistent set."
        )).next
        return nextElement
    }
}
