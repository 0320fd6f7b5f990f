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
