package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.AnimationType

/**
 * Content showing a [NavHost] for [navController], using the transitions of [animationType].
 */
public fun navHostContent(
  navController: DestinationNavController,
  modifier: Modifier,
  alignment: Alignment,
  route: String,
  animationType: AnimationType,
  builder: NavGraphBuilder.() -> Unit,
): @Composable () -> Unit = {
  NavHost(
      navController = navController,
      startDestination = navController.startDestination.routeName,
      modifier = modifier,
      contentAlignment = alignment,
      route = route,
      enterTransition = { animationType.enterTransition() },
      exitTransition = { animationType.exitTransition() },
      popEnterTransition = { animationType.popEnterTransition() },
      popExitTransition = { animationType.popExitTransition() },
      builder = builder)
}
