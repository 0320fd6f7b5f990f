package com.brarelix.jalrovia.loyaltycardsui.navigationcore

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

import java.util.LinkedHashMap

/**
 * Default used when no provider is present: an empty map, so lookups by key return null.
 */
private val LocalNavController = compositionLocalOf { LinkedHashMap<String, ComposeNavHostController<*>>() }

/** Returns a copy of this map with [navController] registered under [key]. */
fun LinkedHashMap<String, ComposeNavHostController<*>>.addNavController(
  key: String,
  navController: ComposeNavHostController<*>
): LinkedHashMap<String, ComposeNavHostController<*>> {
  // Builds a new map instead of mutating the receiver, so the receiver stays unchanged and the
  // result is a new instance for the composition local.
  return LinkedHashMap<String, ComposeNavHostController<*>>().apply {
    this@addNavController.entries.forEach { entry ->
      put(entry.key, entry.value)
    }
    // Put last so an existing key gets the new controller, while LinkedHashMap keeps that key's
    // original position.
    put(key, navController)
  }
}

fun getLocalNavController(): ProvidableCompositionLocal<LinkedHashMap<String, ComposeNavHostController<*>>> {
  return LocalNavController
}

/**
 * The controller registered (by the graph's route name) for the destinations of [GRAPH] in an
 * enclosing screen; fails when no screen above provided one.
 */
@androidx.compose.runtime.Composable
inline fun <reified GRAPH : Destination<GRAPH>> getNavController(): ComposeNavHostController<GRAPH> {
  @Suppress("UNCHECKED_CAST")
  return requireNotNull(getLocalNavController().current[NavRoutes.route(GRAPH::class)]) {
    "No nav controller provided for ${GRAPH::class.simpleName}"
  } as ComposeNavHostController<GRAPH>
}
