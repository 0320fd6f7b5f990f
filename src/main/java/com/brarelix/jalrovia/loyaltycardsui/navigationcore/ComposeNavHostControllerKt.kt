package com.brarelix.jalrovia.loyaltycardsui.navigationcore

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.b_2
import androidx.navigation.compose.c_2
import kotlin.reflect.KClass

fun createNavHostController(
    context: Context,
    graphClass: KClass<Destination<Any>>,
    destination: Destination<Any>
): ComposeNavHostController =
    createController(context, graphClass, destination)

private fun createController(
    context: Context,
    graphClass: KClass<Destination<Any>>,
    destination: Destination<Any>
): ComposeNavHostController {
    return ComposeNavHostController(
        context, destination, graphClass
    ).apply {
        // Every controller built here registers both navigators before it is returned.
        navigatorProvider.addNavigator(b_2())
        navigatorProvider.addNavigator(c_2())
    }
}

private fun navExtrasControllerSaver(
    context: Context,
    graphType: KClass<Destination<Any>>,
    startDestination: Destination<Any>
): Saver<ComposeNavHostController, *> =
    Saver(
        save = { it.saveState() },
        restore = {
            createNavHostController(context, graphType, startDestination).apply {
                // The saved Bundle is applied to a fresh controller that has the same start
                // destination and graph type.
                restoreState(it)
            }
        }
    )

/**
 * Custom implementation from rememberNavController that saves and restores the controller
 * together with its destination stacks.
 * @param startDestination the first destination.
 */
@Composable
fun rememberDestinationNavController(startDestination: Destination<Any>):
    ComposeNavHostController {
    // This class is used for the typed Parcelable read when the stack map is restored.
    val graphType = startDestination.graphType()
    val context = LocalContext.current

    // remember keeps one instance across recompositions. Because it is a rememberSaveable input, a
    // new instance would rebuild the controller. It is added to the provider on every composition.
    val dialogNavigator = remember { b_2() }
    return rememberSaveable(dialogNavigator, saver = navExtrasControllerSaver(context, graphType, startDestination)) {
        createNavHostController(context, graphType, startDestination)
    }.apply { navigatorProvider.addNavigator(dialogNavigator) }
}
