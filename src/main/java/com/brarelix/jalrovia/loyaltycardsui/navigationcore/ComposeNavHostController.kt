/*
 * Extends NavHostController so that it keeps the destination objects pushed through navigate,
 * grouped by their route string, next to the library's back stack. navigate records each
 * destination before navigating by route. saveState flattens the map into a parcelable list, and
 * restoreState groups that list by route again before the base class restores its own state. popTo
 * pops by route and leaves the map untouched.
 */
package com.brarelix.jalrovia.loyaltycardsui.navigationcore

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import kotlin.reflect.KClass

class ComposeNavHostController<GRAPH : Destination<GRAPH>> internal constructor(
    context: Context,
    val startDestination: GRAPH,
    private val graphClass: KClass<GRAPH>
) : NavHostController(context) {

    // Destinations pushed per route, saved and restored together with the navigation state.
    val stackMap: MutableMap<String, MutableList<GRAPH>> =
        mutableMapOf(startDestination.route() to mutableListOf(startDestination))
    /**
     * This is the same map instance as stackMap, not a copy, so a change through either name shows
     * in both.
     */
    val stacks: MutableMap<String, MutableList<GRAPH>> = stackMap

    fun navigate(destination: GRAPH, builder: NavOptionsBuilder.() -> Unit = {}) {
        // An existing route gets the destination appended, and a new route gets a one-item list.
        // Pushing A, B and then A again gives A's route [A, A].
        stackMap[destination.route()]?.add(destination) ?: stackMap.put(destination.route(), mutableListOf(destination))
        navigate(destination.route(), navOptions(builder))
    }

    fun popTo(destinationTo: KClass<*>): Boolean {
        // With inclusive set to false the target stays on top. The call returns false when no
        // entry matches the route.
        return super.popBackStack(route = NavRoutes.route(destinationTo), inclusive = false, saveState = false)
    }

    override fun restoreState(inState: Bundle?) {
        // API 33 and later need the typed getter with graphClass.java; older releases use the
        // deprecated untyped one.
        val stackMapFromBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            inState?.getParcelableArrayList("stackMap", graphClass.java)
        } else {
            @Suppress("DEPRECATION")
            inState?.getParcelableArrayList<GRAPH>("stackMap")
        }
        // The map is cleared only when the bundle holds a list, so a null or empty-of-key bundle
        // keeps the initial start entry.
        if (stackMapFromBundle != null) stackMap.clear()
        stackMapFromBundle?.forEach {
            stackMap[it.route()]?.add(it) ?: stackMap.put(it.route(), mutableListOf(it))
        }

        super.restoreState(inState)
    }

    override fun saveState(): Bundle? {
        val savedState = super.saveState()
        savedState?.putParcelableArrayList("stackMap", ArrayList(stackMap.values.flatten()))

        return savedState
    }
}
