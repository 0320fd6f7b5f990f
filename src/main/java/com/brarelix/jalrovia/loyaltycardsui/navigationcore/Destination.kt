package com.brarelix.jalrovia.loyaltycardsui.navigationcore

import android.os.Parcelable
import kotlin.reflect.KClass

/**
 * Base class for navigation destinations.
 */
abstract class Destination<GRAPH : Destination<GRAPH>> : Parcelable {

    /**
     * The GRAPH bound ties each destination to one shared base type.
     */
    abstract fun graphClass(): KClass<GRAPH>

    /**
     * Uses the runtime subclass, not graphClass(), to look up the route name.
     */
    fun route(): String {
        return NavRoutes.route(this::class)
    }
}

/** Route names of destinations: one route per destination class. */
object NavRoutes {
    fun route(destination: KClass<*>): String =
        requireNotNull(destination.qualifiedName) { "A destination class needs a name: $destination" }
}
