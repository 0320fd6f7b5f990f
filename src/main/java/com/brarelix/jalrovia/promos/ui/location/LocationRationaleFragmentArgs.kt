/*
 * Holds the five String navigation arguments of the location rationale screen and rebuilds them
 * from a Bundle. fromBundle reads the keys one at a time and stops at the first one that is
 * missing or holds null, throwing an IllegalArgumentException that names it. As a result, every
 * instance it returns has all five values non-null.
 */
package com.brarelix.jalrovia.promos.ui.location

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * As a data class, it compares equal on all five strings; the NavArgs type lets navArgs() in the
 * fragment build it from the fragment's arguments through fromBundle.
 */
data class LocationRationaleFragmentArgs(
    val centerSlug: String,
    val offerId: String,
    val storeTitle: String,
    val storeDirections: String,
    val storeSlug: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationRationaleFragmentArgs {
            // Sets the class loader before any read, so values in the bundle are unparcelled with
            // this class's loader.
            bundle.setClassLoader(LocationRationaleFragmentArgs::class.java.classLoader)
            val __centerSlug : String?
            if (bundle.containsKey("centerSlug")) {
                // getString returns null both for a stored null and for a value of another type
                // under the key, so both cases end in the non-null exception.
                __centerSlug = bundle.getString("centerSlug")
                if (__centerSlug == null) {
                    throw IllegalArgumentException("Argument \"centerSlug\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Keys are checked in declaration order, so a bundle missing both centerSlug and
                // offerId reports centerSlug.
                throw IllegalArgumentException("Required argument \"centerSlug\" is missing and does not have an android:defaultValue")
            }
            val __offerId : String?
            if (bundle.containsKey("offerId")) {
                __offerId = bundle.getString("offerId")
                if (__offerId == null) {
                    throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
            }
            val __storeTitle : String?
            if (bundle.containsKey("storeTitle")) {
                __storeTitle = bundle.getString("storeTitle")
                if (__storeTitle == null) {
                    throw IllegalArgumentException("Argument \"storeTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storeTitle\" is missing and does not have an android:defaultValue")
            }
            val __storeDirections : String?
            if (bundle.containsKey("storeDirections")) {
                __storeDirections = bundle.getString("storeDirections")
                if (__storeDirections == null) {
                    throw IllegalArgumentException("Argument \"storeDirections\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storeDirections\" is missing and does not have an android:defaultValue")
            }
            val __storeSlug : String?
            if (bundle.containsKey("storeSlug")) {
                __storeSlug = bundle.getString("storeSlug")
                if (__storeSlug == null) {
                    throw IllegalArgumentException("Argument \"storeSlug\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storeSlug\" is missing and does not have an android:defaultValue")
            }
            // Reached only after all five checks pass; the checked values are passed in
            // constructor order.
            return LocationRationaleFragmentArgs(__centerSlug, __offerId, __storeTitle,
                    __storeDirections, __storeSlug)
        }
    }
}
