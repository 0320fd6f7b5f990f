package app.collections

/**
 * A [ImmutableList] also guaranteed to not be mutated.
 *
 * Its significance compared to [ImmutableList] is that the
 * interface defines methods that when mutations are performed,
 * a new instance will be returned, leaving out the previous
 * state unaltered since they're not expected to be mutated.
 */
interface PersistentList<E> : ImmutableList<E>, ImmutableCollection<E> {
    /**
     * Every change returns a new list and leaves the receiver as it was.
     */
    fun add(element: E): PersistentList<E>

    fun add(index: Int, element: E): PersistentList<E>

    fun addAll(elements: Collection<E>): PersistentList<E>

    fun remove(element: E): PersistentList<E>

    fun removeAt(index: Int): PersistentList<E>

    fun removeAll(elements: Collection<E>): PersistentList<E>

    fun set(
        index: Int,
        element: E,
    ): PersistentList<E>

    /**
     * Returns a new persistent list based on the current list while removing
     * the elements that match the predicate
     */
    fun removeWhere(predicate: (E) -> Boolean): PersistentList<E>

    /**
     * A [MutableList] that produces a [PersistentList] through [build].
     */
    interface PersistentListBuilder<E> : MutableList<E> {
        // Snapshots the builder's current contents as a persistent list.
        fun build(): PersistentList<E>
    }

    /**
     * The builder batches many edits, then build turns them into one new list.
     */
    fun builder(): PersistentListBuilder<E>
}
