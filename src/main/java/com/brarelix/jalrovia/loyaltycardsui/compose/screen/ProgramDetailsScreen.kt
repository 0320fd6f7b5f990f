/*
 * Builds the loyalty membership details screen and registers it as a navigation destination. The
 * destination finds the membership on the newest controller's back stack, sets the shared top bar,
 * and passes the membership to the screen. The screen binds the membership to the view model and
 * shows a card preview: barcode or number above a card face. Below it is a list of option rows
 * that ends with a remove row. Removal goes through a confirmation dialog. The view model's
 * uiState then drives a progress dialog, and success or failure drives a snackbar on the caller's
 * host; success also navigates back.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.ComposeNavHostController
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.NavRoutes
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.getLocalNavController
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inEnterAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inExitAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inPopEnterAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inPopExitAnimation
import network.isNoInternetError
import app.theme.AppColors
import app.theme.AppTheme
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.design.compose.colorOrNull
import com.brarelix.jalrovia.design.compose.rippleClickable
import com.brarelix.jalrovia.design.compose.components.IconSource2
import com.brarelix.jalrovia.design.compose.components.TopBarState
import com.brarelix.jalrovia.design.compose.components.asyncImage
import com.brarelix.jalrovia.loyaltycardsui.R
import com.brarelix.jalrovia.loyaltycardsui.compose.component.AlertDialog
import com.brarelix.jalrovia.loyaltycardsui.compose.component.BarcodeDisplay
import com.brarelix.jalrovia.loyaltycardsui.compose.component.ProgressDialog
import com.brarelix.jalrovia.loyaltycardsui.compose.state.AlertDialogData
import com.brarelix.jalrovia.loyaltycardsui.compose.state.AlertDialogState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ProgramDetailsOptionItem
import com.brarelix.jalrovia.loyaltycardsui.compose.state.Result2
import com.brarelix.jalrovia.loyaltycardsui.compose.state.JalroviaPlusSnackBarState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.JalroviaPlusSnackBarType
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.AnimationType
import com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelMembershipDetailsViewModel

/**
 * A composable getter, so the theme is read on each access, and it can only be read during
 * composition.
 */
val itemPadding: Dp
    @Composable
    get() = AppTheme.dimensions.itemPadding

fun NavGraphBuilder.membershipDetailsDestination(
    navController: ComposeNavHostController<LoyaltyProgramDestinations>,
    topBarState: MutableState<TopBarState?>,
    snackbarHostState: JalroviaPlusSnackBarState
) {
    // The same route string registers the destination and is the key for the back-stack lookup
    // below, so the two always match.
    val route = NavRoutes.route(LoyaltyProgramDestinations.MembershipDetailsDestination::class)
    composable(
        route = route,
        arguments = emptyList(),
        deepLinks = emptyList(),
        enterTransition = { AnimationType.SLIDE_HORIZONTAL.inEnterAnimation() },
        exitTransition = { AnimationType.SLIDE_HORIZONTAL.inExitAnimation() },
        popEnterTransition = { AnimationType.SLIDE_HORIZONTAL.inPopEnterAnimation() },
        popExitTransition = { AnimationType.SLIDE_HORIZONTAL.inPopExitAnimation() }
    ) {
        // The registry must hold at least one controller, because last() throws on an empty
        // collection; the last value is the one used.
        val controllerRegistry = getLocalNavController().current
        val controller = controllerRegistry.values.last()
        // If the route has no stack entry, or its list is empty, the block is skipped and nothing
        // is drawn.
        controller.stackMap[route]?.lastOrNull()?.let {
            // Any entry stored under this route must be a MembershipDetailsDestination, or the
            // cast throws.
            val destination = it as LoyaltyProgramDestinations.MembershipDetailsDestination
            val context = LocalContext.current
            // Keyed on Unit, so the top bar is set once each time this destination enters
            // composition, not on later recompositions.
            LaunchedEffect(Unit) {
                // A membership with no loyalty program is titled with the custom card string.
                val title = destination.membership.loyaltyProgram?.title ?: context.getString(R.string.custom_card)
                // In confirmation mode the bar has a trailing Done text; otherwise it has a
                // leading back arrow. Both actions call navigateUp.
                topBarState.value = if (destination.presentAsConfirmation) {
                    TopBarState(
                        title = title,
                        trailingActionItem = IconSource2.TextSource(context.getString(R.string.done)),
                        onTrailingActionClicked = { navController.navigateUp() }
                    )
                } else {
                    TopBarState(
                        title = title,
                        leadingActionItem = IconSource2.VectorSource(Icons.AutoMirrored.Filled.ArrowBack),
                        onLeadingActionClicked = { navController.navigateUp() }
                    )
                }
            }
            // The enlarged-barcode callback wraps the value and format pair in an
            // EnlargedBarcodeDestination and pushes it on the same controller.
            MembershipDetailsScreen(
                membership = destination.membership,
                presentAsConfirmation = destination.presentAsConfirmation,
                navigateToEnlargedBarcode = { barcode ->
                    navController.navigate(
                        LoyaltyProgramDestinations.EnlargedBarcodeDestination(
                            barcode
                        )
                    )
                },
                navigateBack = { navController.navigateUp() },
                snackbarHostState = snackbarHostState
            )
        }
    }
}

/**
 * Draws the card preview at a fixed 16:9 aspect ratio, so a 320dp-wide card is 180dp tall. The
 * barcode or number fills the upper part and the card face fills the lower part.
 */
@Composable
fun LoyaltyProgramCardView(
    membership: LoyaltyProgramMembership,
    modifier: Modifier = Modifier,
    navigateToEnlargedBarcode: (Pair<String, JalroviaBarcodeFormat>) -> Unit,
) {
    Card(
        modifier = modifier.aspectRatio(1.7777778f),
        shape = RoundedCornerShape(AppTheme.dimensions.cardPadding),
        elevation = AppTheme.dimensions.cardElevation
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // These two references tie the header and body constraints to each other.
            val (cardHeader, cardBody) = createRefs()

            MembershipBarcodeOrNumber(
                membership = membership,
                modifier = Modifier
                    .constrainAs(cardHeader) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(cardBody.end)
                        width = Dimension.fillToConstraints
                        // The header takes 56% of the card height and the body (below) takes
                        // 44%, filling it exactly; on a 180dp card that is 100.8dp and 79.2dp. The
                        // header's end is tied to the body's end, and the body spans the parent,
                        // so the header is full width.
                        height = Dimension.percent(0.56f)
                    }
                    .padding(AppTheme.dimensions.cardPadding),
                navigateToEnlargedBarcode = navigateToEnlargedBarcode
            )

            // The body is pinned to the bottom and spans the full width, which makes it the end
            // anchor the header's width is tied to.
            LoyaltyProgramCardFace(
                membership = membership,
                modifier = Modifier
                    .constrainAs(cardBody) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.percent(0.44f)
                    }
            )
        }
    }
}

/**
 * Lays out the card preview and the option rows in one vertically scrolling column. createOptions
 * supplies the rows for this membership. Its list is copied into a mutable list so that a remove
 * row can be added last. Each row is drawn by ProgramDetailsPropertyItem.
 */
@Composable
fun MembershipDetailsContent(
    membership: LoyaltyProgramMembership,
    modifier: Modifier = Modifier,
    navigateToEnlargedBarcode: (Pair<String, JalroviaBarcodeFormat>) -> Unit,
    onDelete: () -> Unit
) {
    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        LoyaltyProgramCardView(
            modifier = Modifier.padding(itemPadding),
            membership = membership,
            navigateToEnlargedBarcode = navigateToEnlargedBarcode
        )

        // The remove row reads vectorResource and stringResource, which need composition, so the
        // list is rebuilt on each recomposition. The remove row has no secondary text and no
        // trailing icon.
        ProgramDetailsOptionItem.createOptions(membership).toMutableList().apply {
            add(
                ProgramDetailsOptionItem(
                    leadingIcon = ImageVector.vectorResource(id = R.drawable.ic_delete),
                    primaryText = stringResource(R.string.remove),
                    secondaryText = null,
                    trailingIcon = null,
                    onClick = onDelete
                )
            )
        }.forEach { ProgramDetailsPropertyItem(optionState = it) }
    }
}

/**
 * Connects one membership to the view model and turns the view model's removal state into UI.
 * Tapping remove opens a confirmation dialog. Confirming starts the removal. Loading shows a
 * progress dialog, and a result shows a snackbar; success also navigates back.
 */
@Composable
internal fun MembershipDetailsScreen(
    membership: LoyaltyProgramMembership,
    presentAsConfirmation: Boolean,
    snackbarHostState: JalroviaPlusSnackBarState,
    viewModel: PrideRelMembershipDetailsViewModel = hiltViewModel(),
    navigateToEnlargedBarcode: (Pair<String, JalroviaBarcodeFormat>) -> Unit,
    navigateBack: () -> Unit,
) {
    // Keyed on the membership, so it runs again only when a different membership is passed in. It
    // sets viewModel.membership before any removal can be confirmed.
    LaunchedEffect(membership) {
        viewModel.membership = membership
        // Opening the screen as a confirmation does not count as a view, so the view count is only
        // incremented on normal views.
        if (!presentAsConfirmation) {
            viewModel.incrementViewCount()
        }
    }
    val context = LocalContext.current
    val removeMembershipState = viewModel.uiState.collectAsState()
    // derivedStateOf narrows the full result to a Boolean, so readers of it recompose only when
    // loading starts or stops.
    val isRemoveInProgress = remember { derivedStateOf { removeMembershipState.value is Result2.Loading } }
    val alertState = remember { AlertDialogState() }
    // Remembered without keys, so the strings are read once from the context. Confirming clears
    // the dialog first and then calls removeMembership; cancelling only clears it.
    val removeMembershipAlertData = remember {
        AlertDialogData(
            title = context.getString(R.string.remove_card),
            text = context.getString(R.string.remove_membership_warning),
            primaryButtonText = context.getString(R.string.remove),
            primaryAction = { alertState.clear(); viewModel.removeMembership() },
            secondaryButtonText = context.getString(R.string.cancel),
            secondaryAction = { alertState.clear() }
        )
    }
    // Runs again for each distinct state value. Loading and any state that is neither Success nor
    // Error do nothing here.
    LaunchedEffect(key1 = removeMembershipState.value) {
        val state = removeMembershipState.value
        if (state is Result2.Success<*>) {
            snackbarHostState.showSnackbar(
                JalroviaPlusSnackBarType.SUCCESS,
                context.getString(R.string.membership_deletion_success_message),
                SnackbarDuration.Short
            )
            // Navigation happens only after showSnackbar returns.
            navigateBack()
        } else if (state is Result2.Error) {
            // A no-internet error gets the connectivity message; every other error gets the
            // generic deletion failure message.
            snackbarHostState.showSnackbar(
                JalroviaPlusSnackBarType.FAILURE,
                message = if (state.error.isNoInternetError()) context.getString(R.string.no_connectivity_message) else context.getString(
                    R.string.membership_deletion_failure_message
                ),
                SnackbarDuration.Short
            )
        }
    }

    // The content, the progress dialog and the alert dialog are all children of this Surface, with
    // the dialogs declared after the content.
    Surface(modifier = Modifier.fillMaxSize(), color = AppTheme.colors.background) {
        MembershipDetailsContent(
            membership = membership,
            modifier = Modifier,
            navigateToEnlargedBarcode = navigateToEnlargedBarcode,
            onDelete = { alertState.show(removeMembershipAlertData) }
        )

        // Receives the derived state itself rather than its value, so loading changes reach the
        // dialog without this screen reading them.
        ProgressDialog(isRemoveInProgress)

        // The dialog is driven by alertState: show fills it with the removal data, and either
        // button clears it.
        AlertDialog(
            alertDialogState = alertState
        )
    }
}

/**
 * The Text branches return Unit, which is not null, so once a branch runs, the later ones are
 * skipped. If the custom name, the card image and the title are all null, nothing is drawn and the
 * body area stays empty. A custom name always uses the default card background. The other branches
 * use the brand color when colorOrNull can parse it, and the default otherwise.
 */
@Composable
fun LoyaltyProgramCardFace(membership: LoyaltyProgramMembership, modifier: Modifier) {
    // Custom name first, then the program's card image, then the program's title
    membership.customCardName?.let { customCardName ->
        Text(
            text = customCardName,
            modifier = modifier
                .background(AppColors.cardBackground)
                .wrapContentSize(Alignment.Center),
            color = AppColors.onCard,
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center
        )
    } ?: membership.loyaltyProgram?.cardAssetImage?.let { cardAssetImage ->
        val backgroundColor = Color.colorOrNull(membership.loyaltyProgram?.brandBackgroundColor)
        // The brand color fills the body behind the image while it loads, or if it does not cover
        // the area.
        asyncImage(
            modifier = modifier.background(backgroundColor ?: AppColors.cardBackground),
            url = cardAssetImage
        )
    } ?: membership.loyaltyProgram?.title?.let { title ->
        val backgroundColor = Color.colorOrNull(membership.loyaltyProgram?.brandBackgroundColor)
        // Used only when there is no custom name and no card image.
        Text(
            text = title,
            modifier = modifier
                .background(backgroundColor ?: AppColors.cardBackground)
                .wrapContentSize(Alignment.Center),
            color = AppColors.onCard,
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Fills the card header. A membership with a barcode value shows a tappable barcode; otherwise it
 * shows a centered number as text.
 */
@Composable
fun MembershipBarcodeOrNumber(
    membership: LoyaltyProgramMembership,
    modifier: Modifier,
    navigateToEnlargedBarcode: (Pair<String, JalroviaBarcodeFormat>) -> Unit,
) {
    val barcodeValue = membership.barcodeValue
    if (barcodeValue != null) {
        // A membership with no scanned format is drawn as CODE_128. The tap passes this same
        // format on, so the enlarged barcode matches the preview.
        val barcodeFormat = membership.scannedBarcodeFormat ?: JalroviaBarcodeFormat.CODE_128
        BarcodeDisplay(
            barcodeValue = barcodeValue,
            barcodeFormat = barcodeFormat,
            modifier = modifier.rippleClickable { navigateToEnlargedBarcode(Pair(barcodeValue, barcodeFormat)) }
        )
    } else {
        // The card number is shown first, and the membership number is the fallback.
        Text(
            text = membership.cardNumber ?: membership.membershipNumber.toString(),
            modifier = modifier.wrapContentSize(Alignment.Center),
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws one option row at the theme's fixed row height. The whole row is clickable and runs the
 * option's onClick. The row has a leading icon, a title with optional detail, an optional trailing
 * icon, and a bottom divider.
 */
@Composable
internal fun ProgramDetailsPropertyItem(optionState: ProgramDetailsOptionItem) {

    ConstraintLayout(
        modifier = Modifier
            .height(AppTheme.dimensions.rowHeight)
            .fillMaxWidth()
            .rippleClickable(onClick = optionState.onClick)
    ) {

        // References are split over three createRefs calls; only their order within each call
        // matters.
        val (icon, iconEnd) = createRefs()
        val (title, detail) = createRefs()
        val (divider) = createRefs()

        // An empty contentDescription marks the icon as decorative for accessibility.
        Icon(
            imageVector = optionState.leadingIcon,
            contentDescription = "",
            modifier = Modifier
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(
                    vertical = AppTheme.dimensions.small,
                    horizontal = itemPadding
                ),
            tint = AppTheme.colors.primary
        )

        Text(
            text = optionState.primaryText,
            modifier = Modifier.constrainAs(title) {
                // Starting at the icon's end keeps the text clear of the icon and its horizontal
                // padding.
                start.linkTo(icon.end)
                top.linkTo(parent.top)
                // Together with the packed chain at the end, this keeps title and detail stacked
                // as one block, centered in the row.
                bottom.linkTo(detail.top)
            },
            color = AppTheme.colors.primary,
            style = AppTheme.typography.body
        )

        // When there is no secondary text, no detail is drawn, but the title is still part of the
        // chain with the detail reference.
        optionState.secondaryText?.let {
            Text(
                text = it,
                modifier = Modifier
                    .constrainAs(detail) {
                        start.linkTo(icon.end)
                        top.linkTo(title.bottom)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(
                        vertical = AppTheme.dimensions.medium
                    ),
                color = AppTheme.colors.secondary,
                style = AppTheme.secondaryTypography.caption
            )
        }

        // The trailing icon is optional and sits at the row's end, centered vertically; it gets
        // the secondary tint.
        optionState.trailingIcon?.let {
            Icon(
                imageVector = it,
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(iconEnd) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(
                        vertical = AppTheme.dimensions.small,
                        horizontal = itemPadding
                    ),
                tint = AppTheme.colors.secondary
            )
        }

        // The divider sits on the row's bottom edge, inset by itemPadding on both sides.
        Divider(
            modifier = Modifier
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .height(AppTheme.dimensions.dividerThickness)
                .padding(
                    horizontal = itemPadding
                )
        )

        // The packed chain keeps the title and detail together as one block, with no space spread
        // between them.
        createVerticalChain(title, detail, chainStyle = ChainStyle.Packed)
    }
}
