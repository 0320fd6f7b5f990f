package app.zentario

/** The map data hosts of each environment. */
data class ZentarioConfig(
    val prodUrl: String,
    val devUrl: String,
    val stagingUrl: String,
)
