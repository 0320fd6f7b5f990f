/*
 * Holds a media type setting that defaults to UNSPECIFIED, plus a builder that copies its chosen
 * type into a new config.
 */
package app.media

import app.contract.Media.MediaType
import app.contract.Media.UNSPECIFIED

class MediaConfig {
  var mediaType: MediaType = UNSPECIFIED

  class Builder {
    private var mediaType: MediaType = UNSPECIFIED
    fun setMediaType(mediaType: MediaType): Builder {
      this.mediaType = mediaType
      return this
    }

    /**
     * Each call returns a fresh MediaConfig, so later setter calls don't change configs already
     * built.
     */
    fun build(): MediaConfig {
      val mediaConfig = MediaConfig()
      mediaConfig.mediaType = mediaType
      return mediaConfig
    }
  }
}
