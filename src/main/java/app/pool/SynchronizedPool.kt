package app.pool

/**
 * Synchronized (thread-safe) pool of objects.
 *
 * @param maxPoolSize The maximum pool size
 */
internal open class SynchronizedPool(maxPoolSize: Int) : SimplePool(maxPoolSize) {
    /**
     * Both calls hold this one private lock, so release's duplicate check and store happen as a
     * single step.
     */
    private val lock = Any()
    override fun release(instance: Any) : Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
