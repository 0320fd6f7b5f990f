package app.featureflags

/**
 * Intermediate data structure used to store what the user has selected.
 */
data class PreferredCenter(
    val slug: String,
    val name: String,
    val state: String?,
    val features: List<String>
)
