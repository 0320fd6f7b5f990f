package app.cache

import java.time.Clock
import java.util.concurrent.ConcurrentHashMap

/**
 * When the [DataStorage] instance is first created it is empty.
 * Putting a value caches it and updates lastTouchMillis to now.
 * Remove(Key) clears the whole cache once the ttl has passed since
 * the last touch, and containsValid reports false for expired data.
 */
class ExpiringCache(
    private val ttl: Long,
    private val clock: Clock
) : DataStorage {
    private val cache = ConcurrentHashMap<String, Any>()
    private var lastTouchMillis = clock.millis()

    /**
     * Expiry covers the whole cache through one timestamp. Touched at 1000 with ttl 500, it is
     * expired from 1500 on.
     */
    private fun isExpired(): Boolean = clock.millis() - lastTouchMillis >= ttl

    private fun clearIfExpired() {
        if (isExpired()) {
            clearEntries()
            // The window restarts after clearing, so the next check does not clear again.
            touch()
        }
    }

    private fun touch() {
        lastTouchMillis = clock.millis()
    }

    override fun removeByPrefix(prefix: String) {
        // filterKeys returns a new map, so removing entries while looping over it is allowed.
        cache.filterKeys {
            it.startsWith(prefix)
        }.forEach {
            remove(it.key)
        }
    }

    override fun containsValid(key: String): Boolean {
        val exists = cache[key] != null
        val expired = isExpired()

        if (exists && expired) {
            clearEntries()
        }
        return exists && !expired

    }

    fun clearEntries() {
        cache.clear()
    }

    override fun invalidate() {
        // With the timestamp at zero, the next check sees the cache as expired.
        lastTouchMillis = 0L
        clearEntries()
    }

    override fun get(key: String): Any? = cache[key]


    override fun put(key: String, value: Any?) {
        if (value != null) {
            // This may clear every entry if the cache has expired. The new value is stored after
            // that.
            remove(key)
            cache[key] = value
            touch()
        } else {
            remove(key)
        }
    }

    override fun remove(key: String) {
        cache.remove(key)
        clearIfExpired()
    }
}
