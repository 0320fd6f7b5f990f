/*
 * Pairs an impression name with its URL; both may be null.
 */
package com.brarelix.jalrovia.contentclient.common.model

data class ImpressionEvent(
    val impressionName: String?,
    val impressionUrl: String?
)
