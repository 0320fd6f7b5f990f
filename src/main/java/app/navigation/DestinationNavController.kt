/*
 * Extends NavHostController so that, beside the framework back stack, it records the Destination
 * objects pushed under each route name. navigateToDestination records a destination and then
 * navigates by route. saveState writes every recorded destination into the controller's Bundle.
 * restoreState rebuilds the per-route lists from that Bundle before the framework restores its own
 * state.
 */
package app.navigation

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.Destination
import kotlin.reflect.KClass

public class DestinationNavController(
  context: Context,
  public val startDestination: Destination,
  private val graphClass: KClass<*>
) : NavHostController(context) {
  /**
   * Seeded with the start destination under its route. Each route keeps its destinations in push
   * order; for example, two pushes to a route named Details give a list of two under "Details".
   */
  private val destinationsByRoute = mutableMapOf(
    startDestination.routeName to mutableListOf(startDestination)
  )
  /**
   * A read-only view of the same map, not a copy, so later pushes and restores show through it.
   */
  public val stackMap: Map<String, MutableList<Destination>> = destinationsByRoute

  public fun navigateToDestination(
    destination: Destination,
    builder: NavOptionsBuilder.() -> Unit = {}
  ) {
    // The destination is recorded before navigate runs, either appended to the route's list or as
    // the start of a new list.
    val stack = destinationsByRoute[destination.routeName]
    if (stack != null) {
      stack.add(destination)
    } else {
      destinationsByRoute[destination.routeName] = mutableListOf(destination)
    }
    navigate(
      route = destination.routeName,
      navOptions = navOptions(builder))
  }

  /**
   * NavController pop back stack to the destination of that route
   */
  public fun popBackStackTo(destinationTo: KClass<*>): Boolean {
    // Pops to the route named by the class's simple name, keeping that entry (inclusive = false)
    // and without saving the popped state. Returns false when nothing was popped.
    return super.popBackStack(destinationTo.routeName, inclusive = false, saveState = false)
  }

  override fun restoreState(savedState: Bundle?) {
    // On API 33 and later, the typed getParcelableArrayList is used with graphClass as the element
    // class; older versions use the deprecated untyped call.
    val destinations = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      @Suppress("UNCHECKED_CAST")
      savedState?.getParcelableArrayList("stackMap", graphClass.java as Class<out Destination>)
    } else {
      @Suppress("DEPRECATION")
      savedState?.getParcelableArrayList<Destination>("stackMap")
    }
    // A null Bundle or a missing key leaves the current map unchanged. Otherwise the map is
    // rebuilt from the flat list, grouped by routeName in the saved order.
    if (destinations != null) {
      destinationsByRoute.clear()
      for (destination in destinations) {
        val stack = destinationsByRoute[destination.routeName]
        if (stack != null) {
          stack.add(destination)
        } else {
          destinationsByRoute[destination.routeName] = mutableListOf(destination)
        }
      }
    }
    super.restoreState(savedState)
  }

  override fun saveState(): Bundle? {
    val savedState = super.saveState()
    // Flattening drops the route grouping, which restoreState rebuilds from each destination's
    // routeName. If super returns null, nothing is stored.
    val mStackArray = stackMap.values.flatten()
    savedState?.putParcelableArrayList("stackMap", ArrayList(mStackArray))
    return savedState
  }
}
