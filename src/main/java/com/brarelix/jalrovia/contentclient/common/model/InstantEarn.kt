/*
 * Nullable title and body text describing an instant earn promotion.
 */
package com.brarelix.jalrovia.contentclient.common.model

data class InstantEarn(
    val title: String?,
    val body: String?
)
