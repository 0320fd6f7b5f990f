/*
 * Maps exactly "debug" to "development" and returns every other name unchanged.
 */
package app.featureflags.store

fun String.toEnvironment() = if (this == "debug") "development" else this
