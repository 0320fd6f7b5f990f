/*
 * Builds screen path strings like "/memberapp/screen/<name>" from a ScreenName's string form.
 */
package app.tracking

import com.brarelix.jalrovia.analytics.ScreenName

private const val BASE_PATH = "/memberapp/screen"

fun ScreenName.toPath(): String = "$BASE_PATH/$this"
