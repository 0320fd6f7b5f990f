/*
 * Builds the navigation step from the categories screen to the stores screen. The companion
 * factory packs its arguments into a private data class that is exposed only as NavDirections, and
 * the navigation library reads its action id and argument Bundle. The Bundle keys are the same
 * seven that StoresFragmentArgs.readBundle reads.
 */
package com.brarelix.jalrovia.stores.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarelix.jalrovia.stores.R

/**
 * The private constructor means the class is never instantiated and only its companion factory is
 * used.
 */
class CategoriesFragmentDirections private constructor() {
    private data class ActionCategoriesFragmentToStoresFragment(
        val centerSlug: String,
        val categoryId: String,
        val title: String,
        val context: String,
        val correlationId: String?,
        val showNoStoresOnEmptyQuery: Boolean,
        val initialQuery: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_categoriesFragment_to_storesFragment

        /**
         * A new Bundle is built on every read. correlationId is put even when it is null, which
         * satisfies the required-key check in StoresFragmentArgs.readBundle.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("centerSlug", this.centerSlug)
                result.putString("categoryId", this.categoryId)
                result.putString("title", this.title)
                result.putString("context", this.context)
                result.putString("correlationId", this.correlationId)
                result.putBoolean("showNoStoresOnEmptyQuery", this.showNoStoresOnEmptyQuery   )
                result.putString("initialQuery", this.initialQuery   )
                return result
            }
    }

    companion object {
        /**
         * The defaults of false and null match the values StoresFragmentArgs.readBundle falls back
         * to when those keys are absent.
         */
        fun actionCategoriesFragmentToStoresFragment(
            centerSlug: String,
            categoryId: String,
            title: String,
            context: String,
            correlationId: String?,
            showNoStoresOnEmptyQuery: Boolean = false,
            initialQuery: String? = null,
        ): NavDirections = ActionCategoriesFragmentToStoresFragment(centerSlug,
                categoryId, title, context, correlationId, showNoStoresOnEmptyQuery, initialQuery)
    }
}
