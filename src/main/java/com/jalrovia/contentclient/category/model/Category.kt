/*
 * Flattens a category GraphQL fragment into plain fields; parentId is mutable and is null when the
 * fragment has no parent category.
 */
package com.jalrovia.contentclient.category.model

import v1.fragment.CategoryFragment

class Category(categoryFragment: CategoryFragment) {
    val id: String = categoryFragment.sys.id
    val title: String = categoryFragment.title
    var parentId: String? = categoryFragment.parentCategory?.sys?.id
    val correlationId: String? = categoryFragment.analyticsMetadata?.correlationId
}
