package app.store

/**
 * A store the user chose to open from a promotion: its centre, its slug and the context it was
 * opened from (e.g. "offer").
 */
data class StoreSelection(
    val centerSlug: String,
    val storeSlug: String,
    val context: String
)
