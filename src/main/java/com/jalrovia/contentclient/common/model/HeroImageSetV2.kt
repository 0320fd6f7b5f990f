/*
 * Derives formatted master and standard URLs from a v2 hero image fragment. Equality depends on
 * the fragment itself, not on the URLs.
 */
package com.jalrovia.contentclient.common.model

import com.jalrovia.contentclient.util.formatUrl
import v2.fragment.HeroImageSetFragment

data class HeroImageSetV2(val heroImageSetFragment: HeroImageSetFragment) {
    val masterUrl: String? = heroImageSetFragment.master?.url?.let { formatUrl(it) }
    val standardUrl: String? = heroImageSetFragment.standard?.url?.let { formatUrl(it) }
}
