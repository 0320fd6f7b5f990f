/*
 * Holds six nullable string navigation arguments and converts them to and from a Bundle under keys
 * equal to the property names. toBundle writes every key, even when its value is null, so a Bundle
 * it produced always passes fromBundle's checks. fromBundle requires each key to be present but
 * accepts a null value under it. It throws IllegalArgumentException for the first absent key, in
 * declaration order.
 */
package com.brarelix.jalrovia.velronor.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class VelroNorOccurrencesFragmentArgs(
    val event: String?,
    val store: String?,
    val retailerCategory: String?,
    val experience: String?,
    val topic: String?,
    val correlationId: String?
) : NavArgs {
    /**
     * Example: args with only event set give a Bundle with six keys, five of them holding null,
     * and fromBundle accepts that Bundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("event", this.event)
        result.putString("store", this.store)
        result.putString("retailerCategory", this.retailerCategory)
        result.putString("experience", this.experience)
        result.putString("topic", this.topic)
        result.putString("correlationId", this.correlationId)
        return result
    }

    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VelroNorOccurrencesFragmentArgs {
            // Sets the class loader before any read so that unparcelling of the bundle's contents
            // uses this app's class loader.
            bundle.classLoader = VelroNorOccurrencesFragmentArgs::class.java.classLoader
            val __event: String?
            if (!bundle.containsKey("event")) {
                throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
            } else {
                __event = bundle.getString("event")
            }
            val __store: String?
            if (!bundle.containsKey("store")) {
                throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
            } else {
                __store = bundle.getString("store")
            }
            val __retailerCategory: String?
            if (!bundle.containsKey("retailerCategory")) {
                throw IllegalArgumentException("Required argument \"retailerCategory\" is missing and does not have an android:defaultValue")
            } else {
                __retailerCategory = bundle.getString("retailerCategory")
            }
            val __experience: String?
            if (!bundle.containsKey("experience")) {
                throw IllegalArgumentException("Required argument \"experience\" is missing and does not have an android:defaultValue")
            } else {
                __experience = bundle.getString("experience")
            }
            val __topic: String?
            if (!bundle.containsKey("topic")) {
                throw IllegalArgumentException("Required argument \"topic\" is missing and does not have an android:defaultValue")
            } else {
                __topic = bundle.getString("topic")
            }
            val __correlationId: String?
            if (!bundle.containsKey("correlationId")) {
                throw IllegalArgumentException("Required argument \"correlationId\" is missing and does not have an android:defaultValue")
            } else {
                __correlationId = bundle.getString("correlationId")
            }
            // Values are passed by position, so their order must match the constructor's parameter
            // order.
            return VelroNorOccurrencesFragmentArgs(
                __event,
                __store,
                __retailerCategory,
                __experience,
                __topic,
                __correlationId
            )
        }
    }
}
