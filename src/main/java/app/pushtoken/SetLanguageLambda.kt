package app.pushtoken

import com.braze.BrazeUser

/**
 * Stores the user's preferred language in the user cache.
 *
 * Procedure:
 * 1. Acquire the monitor on the user cache to ensure thread-safe writes.
 * 2. Set the language value.
 */
class SetLanguageLambda(val user: BrazeUser, val language: String?) {
    suspend fun execute() {
        with(user.userCache) {
            // Writes lock on the cache object itself, so blocks synchronizing on the same cache
            // cannot interleave.
            synchronized(this) {
                set("language", language)
            }
        }
    }
}
