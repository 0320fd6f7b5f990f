/*
 * Builds the loyalty programs feature screen: one navigation controller that starts at the
 * dashboard destination, one top bar state and one snack bar state are created here and handed to
 * the destinations registered below. A themed Surface holds a Scaffold whose top bar and snack bar
 * host draw from those shared states, while its padded content hosts the navigation graph. The
 * feature's controller is registered in the local nav controllers under its route name before the
 * nav host content is composed, so destinations can reach it.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.featureconfig.FeatureManager
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.ComposeNavHostContent
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.NavRoutes
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.addNavController
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.getLocalNavController
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.rememberDestinationNavController
import app.theme.AppTheme
import app.theme.Theme
import app.ui.NavDrawerInteractions
import com.brarelix.jalrovia.design.compose.components.TopBar
import com.brarelix.jalrovia.design.compose.components.rememberTopBarState
import com.brarelix.jalrovia.loyaltycardsui.compose.component.JalroviaPlusSnackBarHost
import com.brarelix.jalrovia.loyaltycardsui.compose.state.rememberJalroviaPlusSnackBarState
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.AnimationType

/**
 * Entry composable for the feature; featureManager reaches only the scan barcode and barcode view
 * destinations, and navDrawerInteractions only the dashboard destination.
 */
@Composable
fun LoyaltyProgramsScreen(
    featureManager: FeatureManager,
    navDrawerInteractions: NavDrawerInteractions
) {
    // Manage the navigation for this feature
    val navController = rememberDestinationNavController<LoyaltyProgramDestinations>(LoyaltyProgramDestinations.LoyaltyDashboardDestination)
    // This single top bar state is passed to all six destinations, so whichever one is showing
    // drives the one TopBar in the scaffold.
    val topBarState = rememberTopBarState()
    // Shared with the membership details, scan barcode and manual entry destinations, which show
    // their messages through the scaffold's host.
    val snackBarState = rememberJalroviaPlusSnackBarState()
    // The scaffold is given the snack bar state's own host, so the Scaffold and
    // JalroviaPlusSnackBarHost show messages through one host state.
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackBarState.snackbarHostState)
    // AppTheme colors are read inside Theme's content, for both the surface and the scaffold
    // background.
    Theme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = AppTheme.colors.background
        ) {
            // The content lambda's padding is applied to the Box so the navigation content sits
            // inside the area left by the top bar.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                scaffoldState = scaffoldState,
                topBar = { TopBar(topBarState) },
                snackbarHost = { JalroviaPlusSnackBarHost(hostState = snackBarState) },
                backgroundColor = AppTheme.colors.background,
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(it),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Content below reads the local nav controllers. Its value is built from the
                        // enclosing value, the route name of LoyaltyProgramDestinations and this
                        // feature's controller.
                        CompositionLocalProvider(
                            getLocalNavController() provides getLocalNavController().current.addNavController(
                                NavRoutes.route(LoyaltyProgramDestinations::class),
                                navController
                            )
                        ) {
                            // ComposeNavHostContent returns a composable that is invoked at once
                            // by the trailing parentheses; the graph uses no route of its own,
                            // fades between destinations, and opens on the dashboard destination
                            // given when the controller was remembered.
                            ComposeNavHostContent(
                                controller = navController,
                                modifier = Modifier,
                                contentAlignment = Alignment.TopStart,
                                route = null,
                                animationType = AnimationType.FADE,
                                builder = {
                                    addLoyaltyProgramsDashboardDestination(navController, topBarState, navDrawerInteractions)
                                    programsListDestination(navController, topBarState)
                                    membershipDetailsDestination(navController, topBarState, snackBarState)
                                    scanBarcodeDestination(navController, topBarState, snackBarState, featureManager)
                                    manualEntryDestination(navController, topBarState, snackBarState)
                                    barcodeViewDestination(topBarState = topBarState, featureManager = featureManager)
                                }
                            )()
                        }
                    }
                }
            )
        }
    }
}
