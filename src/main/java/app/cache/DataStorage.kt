package app.cache

/**
 * A key-value store of loaded data whose entries may go stale (see [ExpiringCache]).
 */
interface DataStorage {
    fun get(key: String): Any?

    fun put(key: String, value: Any?)

    fun remove(key: String)

    fun removeByPrefix(prefix: String)

    /** True when [key] holds a value that has not expired. */
    fun containsValid(key: String): Boolean

    /** Drops every entry and marks the store expired. */
    fun invalidate()
}
