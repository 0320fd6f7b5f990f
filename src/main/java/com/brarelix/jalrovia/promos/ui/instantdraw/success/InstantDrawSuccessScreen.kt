/*
 * Shows a celebratory result screen as one vertically scrollable ConstraintLayout: a confetti
 * animation plays behind a looping party-emoji animation, followed by caller-supplied title and
 * subtitle, a tappable store card, a row of date and centre chips, and two footer links. The
 * vertical order comes from chaining each element's top to the bottom of the element before it:
 * close icon, party animation, title, subtitle, store card, chip row, footer. The caller supplies
 * all text and two callbacks; onCancel fires from the close icon and gotoStore fires from the card
 * built by StoreSection. A single long-press haptic pulse fires when the screen first enters
 * composition.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.success

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brarelix.jalrovia.design.compose.components.UriLinkText
import com.brarelix.jalrovia.promos.R
import app.ui.buttons.OutlinedTextButton
import app.theme.AppTheme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The confetti screen that is shown when a user lands on the Instant Draw success page
 */

@Composable
public fun InstantDrawSuccessScreen(
    luckyTitle: String,
    luckySubtitle: String,
    centreSlug: String,
    location: String,
    locationDirections: String,
    onCancel: () -> Unit,
    gotoStore: () -> Unit,
    ) {


    val partyEmojiRawResource = R.raw.party_emoji
    val confettiRawResource = R.raw.confetti


    // With `by` delegation each composition is null until Lottie has parsed the raw resource, so
    // both animations draw nothing for the first frames and appear once loading completes.
    val partyComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(partyEmojiRawResource))
    val confettiComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(confettiRawResource))
    // The party animation loops forever. Its progress is held here and read only inside the lambda
    // passed at the party LottieAnimation, so each frame update redraws that animation instead of
    // recomposing this whole function.
    val partyAnimationState = animateLottieCompositionAsState(
        composition = partyComposition,
        iterations = LottieConstants.IterateForever
    )

    // This runs once when the screen enters composition, so the long-press vibration does
    // not repeat when this function recomposes.
    val haptic = LocalHapticFeedback.current
    LaunchedEffect(Unit) {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }

    /**
     * Modifier of the outer scrollable layout
     */
    val modifier =
        Modifier
            .fillMaxSize()
            .padding(top = dimensionResource(id = R.dimen.space_unit_4))
            .background(color = colorResource(id = R.color.smoke), shape = RoundedCornerShape(0))
            .verticalScroll(rememberScrollState())

    // Every child below is positioned purely through constraint refs, so declaration order sets
    // only drawing order (later children draw on top). The chained top links set the on-screen
    // order.
    ConstraintLayout(modifier = modifier) {


                // Eight refs, one per constrained child. A ref can be linked to before its owner
                // is declared, as the party animation does with closeRef.
                val (closeRef,
                    confettiRef,
                    partyRef,
                    titleRef,
                    subtitleRef,
                    locationRef,
                    actionRowRef,
                    footerRef
                    ) = createRefs()

                // No progress is passed, so this overload drives its own playback with the default
                // single iteration: the confetti plays once and stops. Linking all four edges to
                // the parent centres it over the layout. Being declared first, it draws beneath
                // every other child.
                LottieAnimation(
                    modifier = Modifier
                        .constrainAs(confettiRef) { // CONFETTI

                            linkTo(
                                start = parent.start,
                                top = parent.top,
                                end = parent.end,
                                bottom = parent.bottom
                            )
                        },
                    composition = confettiComposition,
                    contentScale = ContentScale.Crop,
                )

                // The top is linked to the close icon's bottom even though that icon is declared
                // later. The padding comes after the fixed size, so it shrinks the drawing area
                // inside the square instead of enlarging it.
                LottieAnimation(
                    modifier = Modifier
                        .constrainAs(partyRef) {
                            top.linkTo(closeRef.bottom)
                            linkTo(start = parent.start, end = parent.end)
                        }
                        .size(
                            width = dimensionResource(id = R.dimen.animation_size),
                            height = dimensionResource(id = R.dimen.animation_size)
                        )
                        .padding(top = dimensionResource(id = R.dimen.animation_margin)),
                    composition = partyComposition,
                    progress = { partyAnimationState.progress }
                )


                // The padding comes before clickable, so the padded space around the cross is
                // outside the touch target and only the icon itself calls onCancel.
                Image(painterResource(R.drawable.ic_cross),
                    contentDescription = stringResource(R.string.content_description_icon),
                    modifier = Modifier
                        .constrainAs(closeRef) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }
                        .padding(
                            top = dimensionResource(id = R.dimen.space_unit_4),
                            end = dimensionResource(id = R.dimen.space_unit_2)
                        )
                        .clickable(onClick = { onCancel() }))



                // The explicit 32.sp line height replaces whatever line height the largeTitle
                // style carries. That keeps multi-line centred titles evenly spaced.
                Text(
                    luckyTitle,
                    modifier = Modifier
                        .constrainAs(titleRef) {
                            top.linkTo(partyRef.bottom)
                            linkTo(start = parent.start, end = parent.end)
                        }
                        .padding(
                            start = dimensionResource(id = R.dimen.space_unit_2),
                            top = dimensionResource(id = R.dimen.space_unit_4),
                            end = dimensionResource(id = R.dimen.space_unit_2)
                        ),
                    textAlign = TextAlign.Center,
                    lineHeight = 32.sp,
                    style = AppTheme.headingStyles.largeTitle
                )
                Text(
                    luckySubtitle,
                    modifier = Modifier
                        .constrainAs(subtitleRef) {
                            top.linkTo(titleRef.bottom)
                            linkTo(start = parent.start, end = parent.end)
                        }
                        .padding(
                            start = dimensionResource(id = R.dimen.space_unit_2),
                            top = dimensionResource(id = R.dimen.space_unit_4),
                            end = dimensionResource(id = R.dimen.space_unit_2)
                        ),
                    textAlign = TextAlign.Center,
                    style = AppTheme.bodyStyles.regular
                )

                // location is passed by name in its declared position, which Kotlin allows before
                // the remaining positional arguments, locationDirections and gotoStore.
                StoreSection(
                    modifier = Modifier
                        .constrainAs(locationRef) {
                            top.linkTo(subtitleRef.bottom)
                            linkTo(start = parent.start, end = parent.end)
                        }
                        .padding(
                            start = dimensionResource(id = R.dimen.space_unit_2),
                            top = dimensionResource(id = R.dimen.space_unit_5),
                            end = dimensionResource(id = R.dimen.space_unit_2)
                        ),
                    location = location,
                    locationDirections,
                    gotoStore,
                )

                // Both chips sit centred under the store card. The row spans only its content
                // width because its start and end are linked to the parent.
                Row(
                    modifier = Modifier
                        .constrainAs(actionRowRef) {
                            top.linkTo(locationRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(top = dimensionResource(id = R.dimen.space_unit_4)),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // This is the device's current time when the row composes, not a time passed
                    // in from the caller. It uses 12-hour hours plus an AM/PM marker, so 14:07 on
                    // 5 March prints as "05 Mar 02:07PM" in an English locale. It is recomputed
                    // only when this row recomposes.
                    val date = SimpleDateFormat("dd MMM hh:mma", Locale.getDefault()).format(
                        Date()
                    )
                    OutlinedTextButton(
                        imageRes = R.drawable.ic_calendar_event,
                        text = date
                    )
                    // The second chip shows centreSlug exactly as the caller passed it.
                    OutlinedTextButton(
                        imageRes = R.drawable.ic_location_small,
                        text = centreSlug
                    )
                }

                // The footer is chained below the chip row and centred. Its two link texts use
                // fixed addresses rather than caller input.
                Row(
                    modifier = Modifier
                        .constrainAs(footerRef) {
                            top.linkTo(actionRowRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(top = dimensionResource(id = R.dimen.space_unit_3)),
                    horizontalArrangement = Arrangement.Center
                ) {
                    UriLinkText(
                        text = stringResource(id = R.string.terms_and_conditions_title),
                        uri = "https://www.mall.example/terms-and-conditions"
                    )
                    UriLinkText(
                        text = stringResource(id = R.string.privacy_title),
                        uri = "https://www.mall.example/privacy-policy"
                    )
                }


    }


}

/**
 * Lays out a clickable Material card showing a location icon, the location name, its directions
 * and a trailing chevron. The opt-in is needed because this Card overload with onClick is marked
 * experimental, and tapping anywhere on the card calls gotoStore.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StoreSection(modifier: Modifier, location: String, locationDirections: String, gotoStore: () -> Unit) {

    Card(onClick = gotoStore, modifier = modifier, elevation = 2.dp) {
        // The padding is applied before fillMaxWidth, so the content fills the card's width minus
        // that inset on every side.
        ConstraintLayout(
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.space_unit_2_5))
                .fillMaxWidth()
        ) {
            val (iconRef, locationTextRef, directionsRef, chevronRef) = createRefs()

            // Linking both the top and the bottom to the parent centres the icon vertically
            // against the two text lines. The empty contentDescription leaves it without a spoken
            // label.
            Image(painterResource(R.drawable.ic_location),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(iconRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                colorFilter = ColorFilter.tint(Color.Black))

            // The location line starts at the icon's end, and the start padding puts the gap
            // between them.
            Text(
                location,
                modifier = Modifier
                    .constrainAs(locationTextRef) {
                        top.linkTo(parent.top)
                        start.linkTo(iconRef.end)
                    }
                    .fillMaxWidth()
                    .padding(start = dimensionResource(id = R.dimen.space_unit_2)),
                textAlign = TextAlign.Start,
                style = AppTheme.bodyStyles.regular
            )

            // Chaining the top to the location text places directions directly beneath it with the
            // same start edge. It uses the secondary text colour to read as supporting detail.
            Text(
                locationDirections,
                modifier = Modifier
                    .constrainAs(directionsRef) {
                        top.linkTo(locationTextRef.bottom)
                        start.linkTo(iconRef.end)
                    }
                    .fillMaxWidth()
                    .padding(start = dimensionResource(id = R.dimen.space_unit_2)),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = AppTheme.headingStyles.smallBody
            )

            // The chevron sits at the card's end and is centred vertically by linking both its top
            // and bottom to the parent. It is tinted with the theme icon colour, while the
            // location icon uses black.
            Image(painterResource(R.drawable.ic_chevron), contentDescription = "",
                modifier = Modifier
                    .constrainAs(chevronRef) {
                        end.linkTo(parent.end)
                        linkTo(top = parent.top, bottom = parent.bottom)
                    },
                colorFilter = ColorFilter.tint(AppTheme.colors.icon))
        }
    }
}
