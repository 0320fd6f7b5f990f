/*
 * Holds up to four hero image URLs, built from either of two generated fragment types. Each
 * constructor passes every URL that is present through withHttpsScheme, and a missing image or URL
 * stays null.
 */
package com.brarelix.jalrovia.contentclient.common.model

import app.common.withHttpsScheme
import app.fragment.HeroImageSetFragment as HeroImageSetFragmentV2
import app.graphql.adapters2.HeroImageSetFragment

data class HeroImageSet(
    val masterUrl: String?,
    val standardUrl: String?,
    val squareUrl: String?,
    val masterCinemaGraphUrl: String?
) {

    /**
     * The V2 fragment is never read for a cinemagraph, so masterCinemaGraphUrl is always null when
     * built this way.
     */
    constructor(heroImageSetFragment: HeroImageSetFragmentV2) : this(
        heroImageSetFragment.master?.url?.withHttpsScheme(),
        heroImageSetFragment.standard?.url?.withHttpsScheme(),
        heroImageSetFragment.square?.url?.withHttpsScheme(),
        masterCinemaGraphUrl = null
    )

    constructor(heroImageSetFragment: HeroImageSetFragment) : this(
        heroImageSetFragment.master?.url?.withHttpsScheme(),
        heroImageSetFragment.standard?.url?.withHttpsScheme(),
        heroImageSetFragment.square?.url?.withHttpsScheme(),
        heroImageSetFragment.masterCinemagraph?.url?.withHttpsScheme()
    )
}
