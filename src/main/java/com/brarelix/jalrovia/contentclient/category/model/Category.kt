/*
 * Copies selected fields of a category fragment into a plain model, once, at construction.
 */
package com.brarelix.jalrovia.contentclient.category.model

import app.fragment.CategoryFragment

class Category(categoryFragment: CategoryFragment) {
    val id : String = categoryFragment.sys.id
    val title : String? = categoryFragment.title
    /**
     * Null if the fragment has no parent category or that parent has no sys.
     */
    var parentId : String? = categoryFragment.parentCategory?.sys?.id
    val correlationId : String? = categoryFragment.analyticsMetadata?.correlationId
}
