package app.environment

/**
 * Marks the hand-written Moshi adapters (common.network.adapter) that NetworkModule registers with its Moshi.
 */
interface CustomTypeAdapter
