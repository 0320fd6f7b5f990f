/*
 * Plain value holder linking a center slug and store to a retail category.
 */
package com.jalrovia.contentclient.category.model

data class CenterStoreCategory(
    val centerSlug: String,
    val storeId: String,
    val retailCategoryId: String,
    val correlationId: String?
)
