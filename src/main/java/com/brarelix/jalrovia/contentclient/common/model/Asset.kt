/*
 * Copies an asset fragment's title, description and url, passing a non-null url through
 * withHttpsScheme.
 */
package com.brarelix.jalrovia.contentclient.common.model

import app.common.withHttpsScheme
import app.fragment.AssetFragment

data class Asset(val assetFragment: AssetFragment) {
    val url: String? = assetFragment.url?.withHttpsScheme()
    val title: String? = assetFragment.title
    val description: String? = assetFragment.description
}
