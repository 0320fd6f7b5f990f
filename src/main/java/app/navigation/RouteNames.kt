package app.navigation

import kotlin.reflect.KClass

/**
 * Get route name from [KClass]
 */
public val KClass<*>.routeName: String
  get() = simpleName.orEmpty()
