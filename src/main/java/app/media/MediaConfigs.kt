/*
 * Shortcut that builds a MediaConfig with only the given media type set.
 */
package app.media

import app.contract.Media.MediaType

object MediaConfigs {
  fun of(mediaType: MediaType): MediaConfig = MediaConfig.Builder().setMediaType(mediaType).build()
}
