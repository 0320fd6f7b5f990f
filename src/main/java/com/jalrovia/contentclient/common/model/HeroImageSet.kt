/*
 * Holds master and standard image URLs, each run through formatUrl. It can be built from either
 * the v1 or the v2 hero image fragment.
 */
package com.jalrovia.contentclient.common.model

import com.jalrovia.contentclient.util.formatUrl
import v1.fragment.HeroImageSetFragment

data class HeroImageSet(val masterUrl: String?, val standardUrl: String?) {

    /**
     * A missing image or URL leaves that field null instead of calling formatUrl.
     */
    constructor(
        heroImageSetFragment: HeroImageSetFragment
    ) : this(
        heroImageSetFragment.master?.url?.let { formatUrl(it) },
        heroImageSetFragment.standard?.url?.let { formatUrl(it) }
    )

    constructor(
        heroImageSetFragment: v2.fragment.HeroImageSetFragment
    ) : this(
        heroImageSetFragment.master?.url?.let { formatUrl(it) },
        heroImageSetFragment.standard?.url?.let { formatUrl(it) }
    )
}
