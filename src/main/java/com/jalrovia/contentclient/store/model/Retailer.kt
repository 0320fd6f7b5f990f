/*
 * Wraps a RetailerFragment and copies its fields into nullable properties once, at construction.
 * Nested fragments become HeroImageSet and Asset models.
 */
package com.jalrovia.contentclient.store.model

import com.jalrovia.contentclient.common.model.Asset
import com.jalrovia.contentclient.common.model.HeroImageSet
import v1.fragment.RetailerFragment

data class Retailer(val retailerFragment: RetailerFragment) {
    val slug: String? = retailerFragment.slug
    /**
     * fallbackDescription is used only when description is null.
     */
    val description: String? = retailerFragment.description ?: retailerFragment.fallbackDescription
    val heroImageSet: HeroImageSet? = retailerFragment.heroImageSet?.fragments?.heroImageSetFragment?.let { HeroImageSet(it) }
    /**
     * The coloured and transparent logos come from the same logo set, and each is null when it is
     * absent.
     */
    val coloredLogoSet: Asset? = retailerFragment.retailerLogoSet?.coloured?.fragments?.assetFragment?.let { Asset(it) }
    val transparentLogoSet: Asset? = retailerFragment.retailerLogoSet?.transparent?.fragments?.assetFragment?.let { Asset(it) }
}
