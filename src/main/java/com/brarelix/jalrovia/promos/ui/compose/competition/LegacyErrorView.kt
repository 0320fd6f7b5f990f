/*
 * Renders a full-screen, scrollable error page in a ConstraintLayout: an error title, a
 * description under it, an offer card and an OK button. Each child's placement comes from a small
 * constraint class called inside its constrainAs block. References are created once by createRefs
 * and handed to the classes that position one child relative to another. The offer card stacks
 * upward from the button, while the description hangs down from the title. OfferLayout builds the
 * card itself: a 90 dp remote image at the start, with title and description to its right.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.brarelix.jalrovia.design.compose.components.JalroviaPlusButton
import com.brarelix.jalrovia.design.compose.components.remoteImage
import com.brarelix.jalrovia.promos.R
import app.theme.AppColors
import app.theme.AppTheme

/**
 * The four strings are shown as given, and onCtaClick is passed straight to the button, so it runs
 * on each tap.
 */
@Composable
fun LegacyErrorView(
    errorTitle: String,
    errorDescription: String,
    imageUrl: String,
    offerTitle: String,
    offerDescription: String,
    onCtaClick: () -> Unit
) {
    // The background comes before verticalScroll, so the colour fills the full-size outer box
    // rather than scrolling with the content.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.smoke))
            .verticalScroll(rememberScrollState())
    ) {
        // Create references for the composables to constraint
        val (errorTitleRef, errorDescriptionRef, offerRef, errorButtonRef) = createRefs()

        // The title is centred against all four parent edges, so its vertical position depends on
        // the layout's height, not on the other children.
        Text(
            text = errorTitle,
            modifier = Modifier.constrainAs(errorTitleRef) {
                ErrorTitleConstraints().applyConstraints(this)
            },
            style = AppTheme.typography.headline,
            color = AppColors.textPrimary
        )

        // The padding comes before constrainAs, so it is part of the box that is placed under the
        // title.
        Text(
            text = errorDescription,
            modifier = Modifier
                .padding(vertical = AppTheme.spacing.large, horizontal = AppTheme.spacing.medium)
                .constrainAs(errorDescriptionRef) {
                    ErrorDescriptionConstraints(errorTitleRef).applyConstraints(this)
                },
            style = AppTheme.typography.body,
            color = AppColors.textSecondary
        )

        // The card is positioned only by its bottom edge against the button's top, so it sits just
        // above the button and has no link to the description.
        OfferLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppTheme.spacing.standard, horizontal = AppTheme.spacing.standard)
                .constrainAs(offerRef) {
                    // errorButtonRef can be used before the button appears because createRefs made
                    // all four references up front.
                    ErrorOfferConstraints(errorButtonRef).applyConstraints(this)
                },
            imageUrl = imageUrl,
            title = offerTitle,
            description = offerDescription
        )

        // The button has no icon and a fixed OK label from resources; fillMaxWidth with start and
        // end padding keeps it inset from the screen edges.
        JalroviaPlusButton(
            onClick = onCtaClick,
            iconId = null,
            labelStringRes = R.string.ok,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = dimensionResource(R.dimen.space_unit_2),
                    start = AppTheme.spacing.medium,
                    end = AppTheme.spacing.medium
                )
                .constrainAs(errorButtonRef) {
                    // Only the bottom is linked, so the button sits at the layout's bottom and
                    // spans the width through fillMaxWidth alone.
                    ErrorButtonConstraints().applyConstraints(this)
                }
        )
    }
}

/**
 * The caller's modifier goes on the Card, so the card's size, padding and constraint come from the
 * enclosing layout.
 */
@Composable
fun OfferLayout(
    modifier: Modifier,
    imageUrl: String,
    title: String,
    description: String,
) {
    Card(modifier = modifier) {
        // This inner ConstraintLayout has its own references, separate from those of
        // LegacyErrorView.
        ConstraintLayout {
            // Create references for the composables to constraint
            val (offerTitleRef, offerDescriptionRef, offerImageRef) = createRefs()

            // Uri.parse does not check the string, so a malformed URL reaches remoteImage as is.
            val uri = Uri.parse(imageUrl)
            // The image is a fixed 90 by 90 dp square linked only at its start; both texts are
            // placed against its end edge.
            remoteImage(
                Modifier
                    .height(90.dp)
                    .width(90.dp)
                    .constrainAs(offerImageRef) {
                        ImageConstraints().applyConstraints(this)
                    },
                uri
            )

            Text(
                text = title,
                modifier = Modifier
                    .padding(vertical = AppTheme.spacing.small, horizontal = AppTheme.spacing.large)
                    .constrainAs(offerTitleRef) {
                        // The title's top is linked to the card's top and its start to the image's
                        // end, with the large horizontal padding adding a gap after the image.
                        TitleConstraints(offerImageRef).applyConstraints(this)
                    },
                textAlign = TextAlign.Start,
                style = AppTheme.typography.headline,
                color = AppColors.textPrimary
            )
            Text(
                text = description,
                modifier = Modifier
                    .padding(vertical = AppTheme.spacing.small, horizontal = AppTheme.spacing.large)
                    .constrainAs(offerDescriptionRef) {
                        // The description hangs below the title and also starts at the image's
                        // end, so both texts line up in one column.
                        DescriptionConstraints(offerTitleRef, offerImageRef).applyConstraints(this)
                    },
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body,
                color = AppColors.textSecondary
            )
        }
    }
}
