/*
 * Builds and remembers ComposeNavHostController instances. Creation registers the dialog and
 * compose navigators. A Saver routes Compose state saving through the controller's saveState and
 * restoreState, so the destination stacks survive along with the back stack.
 * rememberDestinationNavController ties these together and takes the graph type and context from
 * the start destination and composition.
 */
package com.brarelix.jalrovia.loyaltycardsui.navigationcore

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import kotlin.reflect.KClass

fun <GRAPH : Destination<GRAPH>> createNavHostController(
    context: Context,
    graphClass: KClass<GRAPH>,
    destination: GRAPH
): ComposeNavHostController<GRAPH> =
    createController(context, graphClass, destination)

/**
 * A controller cannot show composable or dialog destinations until these navigators are added.
 */
private fun <GRAPH : Destination<GRAPH>> createController(
    context: Context,
    graphClass: KClass<GRAPH>,
    destination: GRAPH
): ComposeNavHostController<GRAPH> {
    return ComposeNavHostController(
        context, destination, graphClass
    ).apply {
        navigatorProvider.addNavigator(DialogNavigator())
        navigatorProvider.addNavigator(ComposeNavigator())
    }
}

/**
 * Restoring builds a new controller with the same start destination and then loads the bundle,
 * which replaces the default start entry when the bundle holds a stack list.
 */
private fun <GRAPH : Destination<GRAPH>> navExtrasControllerSaver(
    context: Context,
    graphType: KClass<GRAPH>,
    startDestination: GRAPH
): Saver<ComposeNavHostController<GRAPH>, *> =
    Saver(
        save = { it.saveState() },
        restore = {
            createNavHostController(context, graphType, startDestination).apply {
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
fun <GRAPH : Destination<GRAPH>> rememberDestinationNavController(startDestination: GRAPH):
    ComposeNavHostController<GRAPH> {
    // The graph class is needed for the typed parcelable read on newer API levels.
    val graphType = startDestination.graphClass()
    val context = LocalContext.current

    val dialogNavigator = remember { DialogNavigator() }
    // The remembered dialogNavigator is the key, so the controller is kept as long as that
    // instance stays the same. After the block, the same navigator is registered on each
    // composition.
    return rememberSaveable(dialogNavigator, saver = navExtrasControllerSaver(context, graphType, startDestination)) {
        createNavHostController(context, graphType, startDestination)
    }.apply { navigatorProvider.addNavigator(dialogNavigator) }
}
