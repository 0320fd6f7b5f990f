/*
 * Builds the loyalty programs section as one screen host whose state objects are all created here
 * and shared downward. One navigation controller, starting at the dashboard destination, plus a
 * top bar state and a snackbar state are remembered once and handed to the screens in the nav
 * graph. The layers nest as theme, surface, scaffold and a padded box holding the nav host. The
 * one scaffold draws the single top bar and snackbar host, and each screen is given the same state
 * objects instead of its own.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.brarelix.jalrovia.design.compose.components.TopBar
import com.brarelix.jalrovia.design.compose.components.rememberTopBarState
import com.brarelix.jalrovia.design.compose.theme.JalroviaPlusTheme
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.design.view.NavDrawerInteractions
import com.brarelix.jalrovia.loyaltycardsui.compose.component.jalroviaPlusSnackBarHost
import com.brarelix.jalrovia.loyaltycardsui.compose.state.rememberJalroviaPlusSnackBarState
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.ComposeNavHost
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.rememberDestinationNavController

import app.featureconfig.FeatureManager

@Composable
fun LoyaltyProgramsNavigationHost(
    featureManager: FeatureManager,
    navDrawerInteractions: NavDrawerInteractions,
) {
    // Remembering the controller keeps the back stack across recompositions; the same instance
    // goes to the nav host and to each screen that navigates, while the barcode view screen gets
    // none.
    val controller =
        rememberDestinationNavController(LoyaltyProgramDestinations.LoyaltyDashboardDestination)
    val topBarState = rememberTopBarState()
    // This wrapper is passed both to the screens and to the custom snackbar host, so snackbars
    // raised by any screen go to the one host in the scaffold.
    val snackbarHostState = rememberJalroviaPlusSnackBarState()
    // The scaffold is built from the wrapper's inner host state, so the scaffold and the custom
    // snackbar host use one host state.
    val scaffoldState =
        rememberScaffoldState(snackbarHostState = snackbarHostState.snackbarHostState)

    // The theme must wrap the surface and scaffold so their background colour reads come from this
    // theme.
    JalroviaPlusTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = JalroviaTheme.colors.backgroundSecondary
        ) {
            // The inner padding given to the content makes room for the top bar; applying it to
            // the box keeps the nav content from drawing under that bar.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                scaffoldState = scaffoldState,
                snackbarHost = {
                    jalroviaPlusSnackBarHost(snackbarHostState = snackbarHostState)
                },
                topBar = {
                    TopBar(topBarState = topBarState)
                },
                backgroundColor = JalroviaTheme.colors.backgroundSecondary
            ) { innerPadding ->
                Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                    // The graph lambda registers six screens on the shared controller; the feature
                    // manager reaches only the barcode scan and barcode view screens.
                    ComposeNavHost<LoyaltyProgramDestinations>(
                        navController = controller,
                        graph = {
                            LoyaltyProgramsDashboardScreen(
                                navController = controller,
                                topBarState = topBarState,
                                navDrawerInteractions = navDrawerInteractions
                            )
                            LoyaltyCardProgramsScreen(
                                navController = controller, topBarState = topBarState
                            )
                            ProgramDetailsScreen(
                                navController = controller,
                                topBarState = topBarState,
                                snackbarHostState = snackbarHostState
                            )
                            BarcodeScanScreen(
                                navController = controller,
                                topBarState = topBarState,
                                snackbarHostState = snackbarHostState,
                                featureManager = featureManager
                            )
                            ManualBarcodeEntryScreen(
                                navController = controller,
                                topBarState = topBarState,
                                snackbarHostState = snackbarHostState
                            )
                            BarcodeViewScreen(
                                topBarState = topBarState,
                                featureManager = featureManager
                            )
                        }
                    )
                }
            }
        }
    }
}
