/*
 * Builds the onboarding welcome screen in Compose: a styled title, a decorative diamond graphic, a
 * Google sign-in button, an email button, a terms line and a region link. Button taps are reported
 * to the caller through lambdas. The Google sign-in result comes back later from a view model
 * event stream and is routed to the success or error callback. The title writes its measured
 * height into local state, and that height sets how far down the diamond background starts. The
 * lower controls are stacked upward from the bottom edge through ConstraintLayout references.
 */
package com.brarelix.jalrovia.onboarding.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.collectAsState
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarelix.jalrovia.design.compose.components.HyperlinkTextResource
import com.brarelix.jalrovia.design.compose.components.IconTextButton
import app.auth2.AuthResult as SocialSignOnResult
import com.brarelix.jalrovia.onboarding.R
import app.theme.AppColors
import app.theme.AppTheme
import com.brarelix.jalrovia.design.arch.viewmodel.ShapeFactory

/**
 * Apart from the view model, the only state here is the measured title height. The region flag
 * changes only the wording of the bottom link. The modifier parameter is applied to the diamond
 * background, not to the root layout.
 */
@Composable
internal fun WelcomeScreen(
    isRegionAustralia: Boolean,
    modifier: Modifier,
    notInAustraliaClicked: () -> Unit,
    continueWithEmailClicked: () -> Unit,
    onSocialSignInClicked: () -> Unit,
    socialSignOnSuccess: (userId: String) -> Unit,
    socialSignOnError: (error: String?) -> Unit,
) {
    // Scoping the view model to the current store owner keeps the same instance across
    // recompositions. Composing with no owner present throws IllegalStateException with the given
    // message.
    val viewModel: WelcomeSignInViewModel = viewModel(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
    )
    // Captured during composition because the Google button's click lambda runs outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current
    // Starts as null until the view model emits, so the effect below does nothing on first
    // composition.
    val authResultState by viewModel.events.collectAsState(initial = null)

    // Keyed on the result, so the effect restarts and fires a callback once for each new distinct
    // value rather than on every recomposition.
    LaunchedEffect(authResultState) {
        // A Success forwards its user id, with null replaced by an empty string. An Error forwards
        // its description, which may be null. Any other value is ignored.
        when (val authResult = authResultState) {
            is SocialSignOnResult.Success -> socialSignOnSuccess(authResult.userId ?: "")
            is SocialSignOnResult.Error -> socialSignOnError(authResult.description)
            else -> { /* No-op */ }
        }
    }

    val title = stringResource(id = R.string.welcome_title)
    val redHighlight = stringResource(R.string.welcome_red_highlight)

    // Finds the highlight phrase inside the title so only that range is recolored. For a highlight
    // found at index 12 with length 6, the span covers 12 up to 18, end exclusive.
    val startIndex = title.indexOf(redHighlight)
    val endIndex = startIndex + redHighlight.length
    val annotatedString = buildAnnotatedString {
        append(title)

        // The indices refer to the full title appended just above, so both strings must come from
        // the same locale's resources.
        addStyle(SpanStyle(color = AppColors.redHighlight), startIndex, endIndex)

        addStringAnnotation(tag = "", annotation = "", start = startIndex, end = endIndex)
    }

    // Holds the title's rendered height in dp. It starts at 0.dp, so on the first frame the
    // diamonds sit at the top and shift down once the title has been positioned.
    var componentHeight by remember { mutableStateOf(0.dp) }
    // Converts the pixel height reported by onGloballyPositioned into dp.
    val density = LocalDensity.current

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(AppColors.background),
    ) {

        // One reference per positioned child. The buttons and texts form a bottom-up chain in
        // which each item's bottom is linked to the top of the item below it.
        val (textTitle, diamondBackground, textSignIn, buttonGoogle, buttonEmail, textTerms, textNotInAustralia) = createRefs()

        // The diamonds start at a fraction of the measured title height
        DiamondBackground(
            modifier = modifier.constrainAs(diamondBackground) {
                // With a measured title height of 100.dp, the diamonds begin 80.dp below the
                // parent top.
                top.linkTo(parent.top, componentHeight * 0.8f)
            },
        )

        // Declared after the diamond background, so it draws over it where they overlap. Each
        // layout pass writes its height into componentHeight, which recomposes the screen and
        // moves the diamonds.
        Text(
            text = annotatedString,
            modifier = Modifier
                .padding(
                    start = AppTheme.spacing.large,
                    top = AppTheme.spacing.extraLarge,
                    end = AppTheme.spacing.large,
                )
                .constrainAs(textTitle) {
                    top.linkTo(parent.top)
                }
                .onGloballyPositioned { componentHeight = with(density) { it.size.height.toDp() } },
            color = AppColors.text,
            style = AppTheme.typography.headline.copy(fontStyle = FontStyle.Italic, lineHeight = 40.sp),
        )
        // Sits directly above the Google button and is linked only at the start edge, so it is
        // left-aligned rather than centered.
        Text(
            text = stringResource(R.string.welcome_login),
            modifier = Modifier
                .padding(
                    start = AppTheme.spacing.large,
                    end = AppTheme.spacing.large,
                    bottom = AppTheme.spacing.medium,
                )
                .constrainAs(textSignIn) {
                    start.linkTo(parent.start)
                    bottom.linkTo(buttonGoogle.top)
                },
            color = AppColors.text,
            style = AppTheme.labels.regular.copy(fontWeight = FontWeight.Bold),
        )

        // Notifies the caller first, then starts sign-in with the captured context. The outcome
        // arrives later through viewModel.events and the effect above, not through this lambda.
        IconTextButton(
            onClick = {
                onSocialSignInClicked()
                viewModel.signInWithGoogle(context)
            },
            iconRes = R.drawable.googleg_standard_color_18,
            textRes = R.string.continue_with_google,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.spacing.large,
                    end = AppTheme.spacing.large,
                    bottom = AppTheme.spacing.medium,
                )
                .constrainAs(buttonGoogle) {
                    // Links both horizontal edges to the parent so the full-width button is
                    // centered between them.
                    linkTo(start = parent.start, end = parent.end)
                    bottom.linkTo(buttonEmail.top)
                },
        )

        // Only reports the tap. Email sign-in is left to the caller, and no view model call is
        // made.
        IconTextButton(
            onClick = { continueWithEmailClicked() },
            iconRes = R.drawable.ic_email,
            textRes = R.string.continue_with_email,
            enabled = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.spacing.large,
                    end = AppTheme.spacing.large,
                    bottom = AppTheme.spacing.small,
                )
                .constrainAs(buttonEmail) {
                    linkTo(start = parent.start, end = parent.end)
                    bottom.linkTo(textTerms.top)
                },
        )

        // Sits between the email button and the region link in the bottom-up chain. It uses medium
        // start padding, unlike the large padding of the controls above.
        HyperlinkTextResource(
            textId = R.string.welcome_terms,
            hyperlinkList = listOf(
                "Terms and Conditions" to "https://www.mall.example/terms-and-conditions",
                "Privacy Policy" to "https://www.mall.example/privacy-policy",
            ),
            modifier = Modifier
                .padding(
                    start = AppTheme.spacing.medium,
                    end = AppTheme.spacing.large,
                    bottom = AppTheme.spacing.small,
                )
                .wrapContentSize()
                .constrainAs(textTerms) {
                    linkTo(start = parent.start, end = parent.end)
                    bottom.linkTo(textNotInAustralia.top)
                },
            style = AppTheme.typography.body.copy(color = AppColors.text, lineHeight = 16.sp),
        )

        // Anchors the whole bottom stack: it is linked to the parent bottom and padded for the
        // navigation bar, and every control above is positioned relative to it. The full-width row
        // is clickable, not just its text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .constrainAs(textNotInAustralia) {
                    bottom.linkTo(parent.bottom)
                }
                .clickable {
                    notInAustraliaClicked()
                },
            horizontalArrangement = Arrangement.Center,
        ) {
            // The region flag selects one of two string resources, but the tap callback is the
            // same either way.
            Text(
                text = if (isRegionAustralia) stringResource(R.string.not_in_australia) else stringResource(R.string.not_in_nz),
                modifier = Modifier
                    .padding(
                        bottom = AppTheme.spacing.large,
                    ),
                color = AppColors.text,
                textDecoration = TextDecoration.Underline,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * Draws a small diamond beside a larger one. The larger diamond holds an inner diamond and a
 * picture, and all sizes come from dimension resources and the screen width.
 */
@Composable
private fun DiamondBackground(modifier: Modifier) {
    // Uses the screen width from the configuration, not the width of the layout this background is
    // placed in.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val smallDiamondSize = dimensionResource(R.dimen.small_diamond_size)
    // Together the two diamonds span the screen width before the offset is applied. On a 360.dp
    // screen with a 40.dp small diamond, the medium one is 320.dp with a cut of 160.dp.
    val mediumDiamondSize = screenWidth - smallDiamondSize
    // Items are end-aligned and vertically centered, and then the whole row is shifted
    // horizontally by the offset resource.
    Row(
        modifier = modifier.offset(x = dimensionResource(R.dimen.double_diamond_offset)),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        /**
         * SMOL DIAMOND JEWEL
         */
        Box(
            modifier = Modifier
                .size(smallDiamondSize)
                .clip(
                    (ShapeFactory.diamondShape((dimensionResource(R.dimen.small_diamond_cut)))),
                )
                .background(AppColors.diamondSmall),
        )
        // Children are stacked in declaration order, each centered: the medium diamond first, then
        // the inner diamond over it, then the image on top.
        Box(
            contentAlignment = Alignment.Center,
        ) {
            /**
             * MEDIUM SIZED DIAMOND JEWEL
             */
            Box(
                modifier = Modifier
                    .size(mediumDiamondSize)
                    .clip(ShapeFactory.diamondShape(mediumDiamondSize / 2))
                    .background(AppColors.diamondMedium),
            )
            /**
             * "INNER" or "FRAME" DIAMOND JEWEL
             */
            Box(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.inner_diamond_size))
                    .clip(ShapeFactory.diamondShape(dimensionResource(R.dimen.inner_diamond_cut)))
                    .background(AppColors.diamondInner),
            )
            /**
             * IMAGE GRAPHIC
             */
            Image(
                painter = painterResource(id = R.drawable.person_in_center),
                contentDescription = "",
                modifier = Modifier
                    .clip(
                        ShapeFactory.diamondShape(dimensionResource(R.dimen.image_diamond_cut)),
                    )
                    .size(dimensionResource(R.dimen.image_diamond_size)),
            )
        }
    }
}
