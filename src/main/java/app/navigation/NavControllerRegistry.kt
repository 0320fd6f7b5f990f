/*
 * Holds a composition local of nav controllers by key, empty by default. A helper extends a copy
 * of the map, so a provider can pass more controllers down without changing the parent's map.
 */
package app.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

private val localNavControllers: ProvidableCompositionLocal<LinkedHashMap<String, DestinationNavController>> =
  compositionLocalOf<LinkedHashMap<String, DestinationNavController>> { linkedMapOf() }

/**
 * Returns a copy of this map with [navController] put under [key].
 */
public fun LinkedHashMap<String, DestinationNavController>.withNavController(
  key: String,
  navController: DestinationNavController
): LinkedHashMap<String, DestinationNavController> = linkedMapOf<String, DestinationNavController>().apply {
  for ((entryKey, value) in this@withNavController.iterator()) {
    put(entryKey, value)
  }
  // An existing key is replaced in its old position, because LinkedHashMap keeps the first
  // insertion order.
  put(key, navController)
}

public val navControllersLocal: ProvidableCompositionLocal<LinkedHashMap<String, DestinationNavController>>
  get() = localNavControllers
