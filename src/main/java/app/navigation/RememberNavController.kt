/*
 * Creates a DestinationNavController for a start destination within composition and keeps it
 * across recomposition and saved-state restore. The saver stores the controller's Bundle. On
 * restore it builds a fresh controller with the same navigators and then replays that Bundle.
 * rememberSaveable is keyed on the navigator from b_2(), which is then also added to the returned
 * controller.
 */
package app.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.b_2
import androidx.navigation.compose.c_2
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.Destination
import kotlin.reflect.KClass

@Composable
public fun rememberNavController(startDestination: Destination): DestinationNavController {
  val graphClass = startDestination.kClass
  val context = LocalContext.current
  // Remembered once, so the same instance serves both as the rememberSaveable key and as the
  // navigator added below.
  val bottomSheetNavigator = remember { b_2() }
  return rememberSaveable(
    bottomSheetNavigator,
    saver = createSaver(
      context = context,
      graphClass = graphClass,
      startDestination = startDestination,
    ),
  ) {
    createNavControllerForStart(context, graphClass, startDestination)
  }.apply {
    // Runs on every recomposition, against whichever controller rememberSaveable returned.
    navigatorProvider.addNavigator(bottomSheetNavigator)
  }
}

private fun createNavControllerForStart(
  context: Context,
  graphClass: KClass<*>,
  startDestination: Destination,
): DestinationNavController =
  createNavController(context = context, graphClass = graphClass, startDestination = startDestination)

private fun createSaver(
  context: Context,
  graphClass: KClass<*>,
  startDestination: Destination,
): Saver<DestinationNavController, *> = Saver(
  save = {
    it.saveState()
  },
  restore = {
    createNavController(
      context = context,
      graphClass = graphClass,
      startDestination = startDestination
    ).apply {
      // restoreState runs only after createNavController has added both navigators.
      restoreState(it)
    }
  }
)

private fun createNavController(
  context: Context,
  graphClass: KClass<*>,
  startDestination: Destination,
): DestinationNavController = DestinationNavController(
  context, startDestination, graphClass
).apply {
  // Every controller built here, whether new or restored, gets these two navigators before it is
  // returned.
  navigatorProvider.addNavigator(b_2())
  navigatorProvider.addNavigator(c_2())
}
