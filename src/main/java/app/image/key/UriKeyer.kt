/*
 * Builds a string cache key for a Uri: key delegates to keyOf, which appends a dash and a
 * configuration-dependent part only for android.resource URIs; every other scheme is keyed by its
 * plain string form.
 */
package app.image.key

import android.content.ContentResolver
import android.net.Uri
import app.image.request.Options
import coil.util.i_2

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        return keyOf(data, options)
    }

    fun keyOf(data: Uri, options: Options): String {
        // Resource URIs get a suffix derived from the current configuration.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val configuration = options.context().resources.configuration
            "$data-${i_2.k(configuration)}"
        } else {
            data.toString()
        }
    }
}
