/*
 * Holds up to maxPoolSize released objects in an array used as a stack. release pushes onto the
 * top, acquire pops the most recently released object, and neither call takes a lock.
 */
package app.pool

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param maxPoolSize The maximum pool size. Must be greater than 0
 */
internal open class SimplePool(maxPoolSize: Int) : ObjectPool {
    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    private val pool: Array<Any?> = arrayOfNulls(maxPoolSize)
    private var size = 0

    /**
     * Compares by identity, so an equal but distinct object is not a duplicate. Only the first
     * size slots are scanned.
     */
    private fun containsInstance(instance: Any?): Boolean {
        var i = 0
        val size: Int = size
        while (i < size) {
            if (pool[i] === instance) {
                return true
            }
            i++
        }
        return false
    }

    override fun release(instance: Any): Boolean {
        if (containsInstance(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        val size = size
        if (size < pool.size) {
            pool[size] = instance
            this.size = size + 1
            return true
        }
        // The pool is full, so the instance is not kept and the caller learns this from false.
        return false
    }

    @Suppress("FoldInitializerAndIfToElvis", "UNCHECKED_CAST")
    override fun acquire(): Any? {
        val size = size
        return if (size > 0) {
            val lastPooledIndex = size - 1

            val instance = pool[lastPooledIndex] as Any
            // Clearing the slot drops the pool's reference to the object it hands out.
            pool[lastPooledIndex] = null
            this.size--

            instance
        } else null
    }
}
