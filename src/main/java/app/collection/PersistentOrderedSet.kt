/*
 * Keeps a persistent set in insertion order. For each element it stores a SetNode, linked to that
 * element's neighbours, in a persistent map, and it also holds the first and last elements. Each
 * add or remove returns a new set built on an updated map and leaves the receiver unchanged, so
 * the affected neighbour nodes are put again along with the change. Iteration starts at first and
 * follows the next links.
 */
package app.collection

import app.collections.PersistentSet
import app.maps.PersistentMap
import app.markers.PlaceholderElement

/** Insertion-ordered persistent set; each element's node links to its previous and next element. */
internal class PersistentOrderedSet<E>(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentMap<E, SetNode>,
) : AbstractSet<E>(), PersistentSet<E> {

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<E> = PersistentOrderedSetIterator(first, map)

    override fun contains(element: E): Boolean = map.containsKey(element)

    /**
     * Adding an element that is already present returns this unchanged, so the element keeps the
     * position it was first added at.
     */
    override fun add(element: E): PersistentSet<E> {
        if (map.containsKey(element)) {
            return this
        }
        if (isEmpty()) {
            return PersistentOrderedSet(element, element, map.put(element, SetNode()))
        } else {
            // Appending c to a,b puts b again with next = c and puts c with prev = b; last becomes
            // c and first stays a. The !! relies on last always having a node in a non-empty set.
            @Suppress("UNCHECKED_CAST")
            val lastElement = last as E
            val lastElementNode = map[lastElement]!!
            val newSet = map
                .put(lastElement, lastElementNode.withNext(element))
                .put(element, SetNode(prev = lastElement))
            return PersistentOrderedSet(first, element, newSet)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): PersistentSet<E> {
        // Removing b from a,b,c gives a.next = c and c.prev = a. The neighbours are looked up in
        // the already-shrunk map, which still holds them.
        val node = map[element] ?: return this
        var newSet = map.remove(element)
        if (node.hasPrev) {
            val prevNode = newSet[node.prev as E]!!
            newSet = newSet.put(node.prev as E, prevNode.withNext(node.next))
        }
        if (node.hasNext) {
            val nextNode = newSet[node.next as E]!!
            newSet = newSet.put(node.next as E, nextNode.withPrev(node.prev))
        }
        // Only removing the head or the tail moves first or last to the removed node's neighbour.
        val newFirst = if (!node.hasPrev) node.next else first
        val newLast = if (!node.hasNext) node.prev else last
        return PersistentOrderedSet(newFirst, newLast, newSet)
    }

    companion object {
        /**
         * One instance with placeholder ends serves every element type through the unchecked cast
         * in emptySet.
         */
        private val empty = PersistentOrderedSet<Any>(PlaceholderElement, PlaceholderElement, PersistentMap.emptyMap())
        @Suppress("UNCHECKED_CAST")
        fun <E> emptySet(): PersistentSet<E> = empty as PersistentSet<E>
    }
}
