/*
 * Exposes an asset fragment's title, description and a URL passed through formatUrl; a null URL
 * stays null.
 */
package com.jalrovia.contentclient.common.model

import com.jalrovia.contentclient.util.formatUrl
import v1.fragment.AssetFragment

data class Asset(val assetFragment: AssetFragment) {
    val url: String? = assetFragment.url?.let { formatUrl(it) }
    val title: String? = assetFragment.title
    val description: String? = assetFragment.description
}
