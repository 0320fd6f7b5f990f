/*
 * Gives immutable lists a default subList that returns a view over the source instead of a copy.
 * The view checks its range once when built and checks each index on access, then adds its offset
 * to reach the source element. Nested subList calls point back to the same source, so views never
 * wrap other views.
 */
package app.collections

import preconditions.ListPreconditions

/**
 * A [List] implementation guaranteed to not be mutated after construction.
 */
public interface ImmutableList<out E> : List<E>, ImmutableCollection<E> {

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        return this.let {
            SubListView(it, fromIndex, toIndex)
        }
    }

    private class SubListView<E>(
        private val source: ImmutableList<E>,
        private val offset: Int, // inclusive
        private val end: Int, // exclusive
    ) : AbstractList<E>(),
        ImmutableList<E> {
        override val size: Int

        init {
            ListPreconditions.checkRangeIndexes(offset, end, source.size)
            this.size = end - offset
        }

        override fun get(index: Int): E {
            return this.let {
                ListPreconditions.checkElementIndex(index, size)
                source[offset + index]
            }
        }

        override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
            ListPreconditions.checkRangeIndexes(fromIndex, toIndex, size)
            // Offsets add up: for a view at offset 2, subList(1, 3) covers source indexes 3 to 5,
            // end exclusive.
            return SubListView(source, fromIndex + offset, offset + toIndex)
        }
    }
}
