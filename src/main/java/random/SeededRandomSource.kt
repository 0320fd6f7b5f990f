/*
 * Supplies a new Random on each call, seeded from the value last passed to setSeed.
 */
package random

import kotlin.random.Random

class SeededRandomSource : RandomProvider {
    private var seed: Long? = null
    override fun setSeed(seed: Long?) {
        this.seed = seed
    }

    override fun getRandom(): Random {
        // A null seed falls back to DEFAULT_SEED, so results stay reproducible.
        return seed?.let { Random(seed = it) } ?: Random(DEFAULT_SEED)
    }

    companion object {
        private const val DEFAULT_SEED = 1234L
    }
}
