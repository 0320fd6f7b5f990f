/*
 * Carries the categories screen's arguments between a Bundle and typed fields. readBundle, which
 * fromBundle calls, checks each key and fills in missing ones, and toBundle writes both keys back,
 * so the two round-trip.
 */
package com.brarelix.jalrovia.stores.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class CategoriesFragmentArgs(
    val context: String,

    val title: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoriesFragmentArgs =
                readBundle(bundle)
                
        fun readBundle(bundle: Bundle): CategoriesFragmentArgs {
            bundle.classLoader = CategoriesFragmentArgs::class.java.classLoader
            // An absent "context" key falls back to "menu", but a key that is present with a null
            // value throws, so only a missing key gets the default.
            val __context : String?
            if (bundle.containsKey("context")) {
                __context = bundle.getString("context")
                if (__context == null) {
                    throw IllegalArgumentException("Argument \"context\" is marked as non-null but was passed a null value.")
                }
            } else {
                __context = "menu"
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                __title = null
            }
            return CategoriesFragmentArgs(__context, __title)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("context", this.context)
        // title is written even when null; readBundle then finds the key, reads null and keeps it,
        // so a null title survives the round trip.
        __result.putString("title", this.title)
        return __result
    }
}
