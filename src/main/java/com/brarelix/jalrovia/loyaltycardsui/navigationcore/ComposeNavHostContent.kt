/*
 * Wraps a Compose NavHost so that a stored controller, its layout settings and a graph builder can
 * be rendered later by calling the instance. Each navigation direction takes its transition from
 * the given animation type.
 */
package com.brarelix.jalrovia.loyaltycardsui.navigationcore

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost

internal class ComposeNavHostContent(
  private val controller: ComposeNavHostController<*>,
  private val modifier: Modifier,
  private val contentAlignment: Alignment,
  private val route: String?,
  private val animationType: AnimationType,
  private val builder: NavGraphBuilder.() -> Unit,
) {

  @Composable
  operator fun invoke() {
    content()
  }

  @Composable
  fun content() {
    // The start route is read from the controller's start destination on each composition. The
    // transition lambdas ask the animation type for an animation only when a transition runs.
    NavHost(
      navController = controller,
      startDestination = controller.startDestination.route(),
      modifier = modifier,
      contentAlignment = contentAlignment,
      route = route,
      enterTransition = { animationType.inEnterAnimation() },
      exitTransition = { animationType.inExitAnimation() },
      popEnterTransition = { animationType.inPopEnterAnimation() },
      popExitTransition = { animationType.inPopExitAnimation() },
      builder = builder,
    )
  }
}
