package com.brarelix.jalrovia.loyaltycardsui.navigationcore

import android.os.Parcelable
import app.navigation.RouteNames
import kotlin.reflect.KClass

/**
 * Base class for navigation destinations.
 */
abstract class Destination<GRAPH : Destination<GRAPH>> : Parcelable {

    /**
     * The GRAPH bound ties each destination to one shared base type.
     */
    abstract fun kClass(): KClass<out Destination<GRAPH>>

    /**
     * Uses the runtime subclass, not kClass(), to look up the route name.
     */
    fun routeName(): String {
        return RouteNames.getRouteName(this::class)
    }
}
