/*
 * Holds the keys linking a center, store and retail category.
 */
package com.brarelix.jalrovia.contentclient.category.model

data class CenterStoreCategory(
    val centerSlug: String,
    val storeId: String,
    val retailCategoryId: String,
    val correlationId: String?
)
