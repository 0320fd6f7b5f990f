/*
 * Registers the loyalty dashboard as a navigation destination and renders it. The destination sets
 * the shared top bar when first composed and turns card and add taps into navigation. The screen
 * asks the view model to load the wallet, then draws whichever of loading, content or error its
 * state currently holds, with a two-column grid of an add tile followed by one tile per
 * membership.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.screen

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.theme.AppTheme
import app.ui.NavDrawerInteractions
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.design.compose.components.IconSource2
import com.brarelix.jalrovia.design.compose.components.TopBarState
import com.brarelix.jalrovia.design.compose.rippleClickable
import com.brarelix.jalrovia.loyaltycardsui.R
import com.brarelix.jalrovia.loyaltycardsui.compose.component.AddToWalletButton
import com.brarelix.jalrovia.loyaltycardsui.compose.component.DataStateContent
import com.brarelix.jalrovia.loyaltycardsui.compose.component.EmptyWalletContent
import com.brarelix.jalrovia.loyaltycardsui.compose.component.ErrorState
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.AnimationType
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.ComposeNavHostController
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.NavRoutes
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inEnterAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inExitAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inPopEnterAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inPopExitAnimation
import com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelWalletViewModel

/**
 * The start of the loyalty cards feature: the member's saved cards, an add tile leading to the
 * program list, and the nav drawer behind the leading top bar action.
 */
fun NavGraphBuilder.addLoyaltyProgramsDashboardDestination(
    navController: ComposeNavHostController<LoyaltyProgramDestinations>,
    topBarState: MutableState<TopBarState?>,
    navDrawerInteractions: NavDrawerInteractions,
) {
    // All four transitions use FADE, so entering, leaving and returning by back look the same.
    composable(
        route = NavRoutes.route(LoyaltyProgramDestinations.LoyaltyDashboardDestination::class),
        enterTransition = { AnimationType.FADE.inEnterAnimation() },
        exitTransition = { AnimationType.FADE.inExitAnimation() },
        popEnterTransition = { AnimationType.FADE.inPopEnterAnimation() },
        popExitTransition = { AnimationType.FADE.inPopExitAnimation() },
    ) {
        val context = LocalContext.current
        // Keyed on Unit, so the top bar is written once each time this destination enters
        // composition, not on every recomposition; the title is resolved from the composition's
        // context.
        LaunchedEffect(Unit) {
            topBarState.value = TopBarState(
                title = context.getString(R.string.title_loyalty_cards),
                leadingActionItem = IconSource2.VectorSource(Icons.Filled.Menu),
                onLeadingActionClicked = { navDrawerInteractions.openNavDrawer() },
            )
        }
        // The screen knows no routes: a card tap navigates to that membership's details and the
        // add tile to the programs list.
        LoyaltyProgramsDashboardScreen(
            onMembershipClick = { membership ->
                navController.navigate(LoyaltyProgramDestinations.MembershipDetailsDestination(membership))
            },
            onAddClick = { navController.navigate(LoyaltyProgramDestinations.ProgramsListDestination) },
        )
    }
}

/**
 * Loads the wallet each time the dashboard is shown (so cards added or removed meanwhile appear),
 * then shows the empty-wallet prompt or the cards after an add tile.
 */
@Composable
internal fun LoyaltyProgramsDashboardScreen(
    viewModel: PrideRelWalletViewModel = hiltViewModel(),
    onMembershipClick: (LoyaltyProgramMembership) -> Unit,
    onAddClick: () -> Unit,
) {
    // Runs once each time the screen enters composition; recompositions caused by new states do
    // not reload.
    LaunchedEffect(Unit) { viewModel.loadWallet() }
    // collectAsState recomposes this function whenever the view model emits a new state.
    val walletState = viewModel.state.collectAsState()
    DataStateContent(
        modifier = Modifier.fillMaxSize(),
        dataState = walletState.value,
        loadingContent = { CircularProgressIndicator() },
        content = { memberships ->
            if (memberships.isEmpty()) {
                // An empty list shows only the empty prompt, without the add tile, which appears
                // only inside the grid.
                EmptyWalletContent()
            } else {
                // Two fixed columns; with three memberships there are four items in two rows: the
                // add tile and the first card, then the other two cards.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize().padding(AppTheme.dimensions.small),
                ) {
                    // The add tile is the grid's first item, so in this branch it sits top left
                    // ahead of every card.
                    item {
                        AddToWalletButton(
                            modifier = Modifier.padding(AppTheme.dimensions.small).aspectRatio(CARD_ASPECT_RATIO),
                            onClick = onAddClick,
                        )
                    }
                    // Padding comes before aspectRatio and clip, so the gap stays outside the
                    // clipped, clickable card shape and each card keeps the add tile's ratio.
                    items(memberships) { membership ->
                        LoyaltyProgramCardFace(
                            membership = membership,
                            modifier = Modifier
                                .padding(AppTheme.dimensions.small)
                                .aspectRatio(CARD_ASPECT_RATIO)
                                .clip(AppTheme.shapes.card)
                                .rippleClickable { onMembershipClick(membership) },
                        )
                    }
                }
            }
        },
        errorContent = { error ->
            ErrorState(error, onRetryRequest = { viewModel.loadWallet() }, goBack = { viewModel.loadWallet() })
        },
    )
}

/**
 * Width over height: at 1.59, a tile 159 dp wide is 100 dp tall.
 */
private const val CARD_ASPECT_RATIO = 1.59f
