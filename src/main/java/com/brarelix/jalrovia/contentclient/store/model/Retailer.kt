/*
 * Wraps a fetched retailer fragment and exposes flattened, nullable fields for slug, description,
 * hero images and logos, all computed once at construction.
 */
package com.brarelix.jalrovia.contentclient.store.model

import app.fragment.AssetFragment
import app.fragment.HeroImageSetFragment
import app.fragment.RetailerFragment
import com.brarelix.jalrovia.contentclient.common.model.Asset
import com.brarelix.jalrovia.contentclient.common.model.HeroImageSet

data class Retailer(
    val retailerFragment: RetailerFragment
) {
    val slug = retailerFragment.slug
    /**
     * The long description wins, and the short one is the fallback, so this is null only when both
     * are null.
     */
    val description = retailerFragment.longDescription ?: retailerFragment.shortDescription

    val heroImageSet: HeroImageSet? = retailerFragment.heroImageSet?.heroImageSetFragment?.let { HeroImageSet(it) }

    /**
     * If any link in this chain is missing, the result is null rather than an Asset.
     */
    val coloredLogoSet = retailerFragment.retailerLogoSet?.coloured?.assetFragment?.let { Asset(it) }

    val transparentLogoSet = retailerFragment.retailerLogoSet?.transparent?.assetFragment?.let { Asset(it) }

}
