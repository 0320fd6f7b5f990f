/*
 * Turns the stores screen's Bundle into typed arguments and back. readBundle checks the seven keys
 * in turn and throws IllegalArgumentException at the first required key that is missing or null,
 * so a partly valid Bundle never yields an instance. toBundle writes all seven keys, null values
 * included, so its output always passes readBundle. The keys are the same ones
 * CategoriesFragmentDirections writes.
 */
package com.brarelix.jalrovia.stores.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The first four strings are required and non-null. correlationId must be present as a key but may
 * be null, and the last two fall back to defaults.
 */
data class StoresFragmentArgs(
    val centerSlug: String,

    val categoryId: String,

    val context: String,

    val title: String,

    val correlationId: String?,

    val showNoStoresOnEmptyQuery: Boolean,

    val initialQuery: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoresFragmentArgs =
                readBundle(bundle)
                
        fun readBundle(bundle: Bundle): StoresFragmentArgs {
            // The class loader is set before any read, so values unparceled from the Bundle
            // resolve with this class's loader.
            bundle.classLoader = StoresFragmentArgs::class.java.classLoader
            // centerSlug, categoryId, context and title all follow one rule: a missing key and a
            // null value both throw, and there is no default.
            val __centerSlug : String?
            if (bundle.containsKey("centerSlug")) {
                __centerSlug = bundle.getString("centerSlug")
                if (__centerSlug == null) {
                    throw IllegalArgumentException("Argument \"centerSlug\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"centerSlug\" is missing and does not have an android:defaultValue")
            }
            val __categoryId : String?
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getString("categoryId")
                if (__categoryId == null) {
                    throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            val __context : String?
            if (bundle.containsKey("context")) {
                __context = bundle.getString("context")
                if (__context == null) {
                    throw IllegalArgumentException("Argument \"context\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"context\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // The key is required, but a null value is kept. A Bundle mapping "correlationId" to
            // null yields correlationId = null, while a Bundle without the key throws.
            val __correlationId : String?
            if (bundle.containsKey("correlationId")) {
                __correlationId = bundle.getString("correlationId")
            } else {
                throw IllegalArgumentException("Required argument \"correlationId\" is missing and does not have an android:defaultValue")
            }
            // An absent key gives false here, and an absent initialQuery gives null below. These
            // are the same defaults the directions factory uses.
            val __showNoStoresOnEmptyQuery : Boolean
            if (bundle.containsKey("showNoStoresOnEmptyQuery")) {
                __showNoStoresOnEmptyQuery = bundle.getBoolean("showNoStoresOnEmptyQuery")
            } else {
                __showNoStoresOnEmptyQuery = false
            }
            val __initialQuery : String?
            if (bundle.containsKey("initialQuery")) {
                __initialQuery = bundle.getString("initialQuery")
            } else {
                __initialQuery = null
            }
            return StoresFragmentArgs(__centerSlug, __categoryId, __context, __title, __correlationId,
                    __showNoStoresOnEmptyQuery, __initialQuery)
        }
    }

    /**
     * A null correlationId or initialQuery is still written as a key, which keeps the required
     * correlationId key present for readBundle.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("centerSlug", this.centerSlug)
        __result.putString("categoryId", this.categoryId)
        __result.putString("context", this.context)
        __result.putString("title", this.title)
        __result.putString("correlationId", this.correlationId)
        __result.putBoolean("showNoStoresOnEmptyQuery", this.showNoStoresOnEmptyQuery   )
        __result.putString("initialQuery", this.initialQuery   )
        return __result
    }
}
