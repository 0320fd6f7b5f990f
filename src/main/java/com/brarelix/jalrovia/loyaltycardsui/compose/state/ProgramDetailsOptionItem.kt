/*
 * Builds the ordered list of rows shown for one loyalty program membership, each with icons, texts
 * and a click action. createOptions runs during composition: it resolves icons and strings through
 * Compose resources, then adds barcode rows, then card name, membership number, card number and
 * website rows, depending on the program's flags and on which membership values are set. Each
 * row's onClick lambda captures a nav controller obtained during composition and, only when
 * clicked, calls a private helper that navigates to the enlarged barcode, the scanner, manual
 * entry with one field focused, or a custom tab for the program's website.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.state

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.ui.CustomTabsLauncher
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.loyaltycardsui.R
import com.brarelix.jalrovia.loyaltycardsui.compose.screen.LoyaltyProgramDestinations
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.ComposeNavHostController
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.getNavController
import app.util.IntentExtras

/**
 * Data model for program details options with Composable factory
 */
internal data class ProgramDetailsOptionItem(
    val leadingIcon: ImageVector,
    val primaryText: String,
    val secondaryText: String?,
    val trailingIcon: ImageVector?,
    val onClick: () -> Unit,
) {
    companion object Companion {
        /**
         * Creates list of options based on loyalty program capabilities
         */
        @Composable
        fun createOptions(membership: LoyaltyProgramMembership): List<ProgramDetailsOptionItem> {
            // Rows appear in the order they are appended here, so moving a block reorders the
            // screen.
            val options = mutableListOf<ProgramDetailsOptionItem>()
            // Fetched once during composition and captured by the click lambdas, because the
            // helpers run outside composition and cannot look it up themselves.
            val navController = getNavController<LoyaltyProgramDestinations>()

            // Barcode options
            if (membership.loyaltyProgram?.hasBarcode != false) {
                // The `!= false` test shows barcode rows when the program is null or its flag is
                // null, and hides them only when the flag is explicitly false; the membership and
                // card number blocks below follow the same rule.
                options += buildBarcodeOptions(
                    membership,
                    membership.scannedBarcodeFormat
                )
            }

            // Card name option
            membership.customCardName?.let { cardName ->
                options += ProgramDetailsOptionItem(
                    leadingIcon = ImageVector.vectorResource(id = R.drawable.ic_member_card),
                    primaryText = cardName,
                    secondaryText = stringResource(R.string.card_name),
                    trailingIcon = ImageVector.vectorResource(id = R.drawable.ic_chevron),
                    onClick = { navigateToCardNameEntry(navController, membership) }
                )
            }

            // Membership number option
            if (membership.loyaltyProgram?.hasMembershipNumber != false) {
                // With a null membershipNumber the primary text becomes the "add membership id"
                // prompt and the secondary label is null; once a number is set, the number is the
                // primary text and the label moves to the secondary line.
                options +=
                    ProgramDetailsOptionItem(
                        leadingIcon = ImageVector.vectorResource(id = R.drawable.ic_member_card),
                        primaryText = membership.membershipNumber ?: stringResource(R.string.add_membership_id),
                        secondaryText = membership.membershipNumber?.let { stringResource(R.string.membership_id) },
                        trailingIcon = ImageVector.vectorResource(id = R.drawable.ic_chevron),
                        onClick = { navigateToMembershipNumberEntry(navController, membership) }
                    )
            }

            // Card number option
            if (membership.loyaltyProgram?.hasCardNumber != false) {
                // Same fallback as the membership number row: a null cardNumber shows the "add
                // card number" prompt and no secondary label.
                options +=
                    ProgramDetailsOptionItem(
                        leadingIcon = ImageVector.vectorResource(id = R.drawable.ic_member_card),
                        primaryText = membership.cardNumber ?: stringResource(R.string.add_card_number),
                        secondaryText = membership.cardNumber?.let { stringResource(R.string.card_number) },
                        trailingIcon = ImageVector.vectorResource(id = R.drawable.ic_chevron),
                        onClick = { navigateToCardNumberEntry(navController, membership) }
                    )
            }

            // Website option (only if URL is available)
            if (!membership.loyaltyProgram?.url.isNullOrBlank()) {
                // LocalContext can only be read during composition, so the activity is resolved
                // here rather than in the click handler; if the context does not lead to an
                // AppCompatActivity, the value is null and clicking the row does nothing.
                val activity = IntentExtras.findActivity(LocalContext.current) as? AppCompatActivity
                options +=
                    ProgramDetailsOptionItem(
                        leadingIcon = ImageVector.vectorResource(id = R.drawable.baseline_globe_24),
                        primaryText = stringResource(R.string.visit_account),
                        secondaryText = null,
                        trailingIcon = ImageVector.vectorResource(id = R.drawable.baseline_redirect_24),
                        onClick = { openProgramWebsite(activity, membership) }
                    )
            }

            // For a membership with a barcode value and every value set, the result holds six
            // rows: zoom, scan, card name, membership number, card number, website.
            return options
        }

        /**
         * Composable only because it reads vector and string resources; it returns one row (scan)
         * when barcodeValue is null and two (zoom, then scan) otherwise.
         */
        @Composable
        private fun buildBarcodeOptions(
            membership: LoyaltyProgramMembership,
            format: JalroviaBarcodeFormat?
        ): MutableList<ProgramDetailsOptionItem> {
            // Looks up its own nav controller instead of receiving the one from createOptions; the
            // barcode click lambdas capture this instance.
            val navController = getNavController<LoyaltyProgramDestinations>()
            val options = mutableListOf<ProgramDetailsOptionItem>()

            // Zoom barcode option
            membership.barcodeValue?.let { barcode ->
                options +=
                    ProgramDetailsOptionItem(
                        leadingIcon = ImageVector.vectorResource(id = R.drawable.baseline_zoom_in_24),
                        primaryText = stringResource(R.string.zoom_barcode),
                        secondaryText = null,
                        trailingIcon = ImageVector.vectorResource(id = R.drawable.ic_chevron),
                        onClick = { navigateToEnlargedBarcode(navController, barcode, format) }
                    )
            }

            //Scan barcode option
            options += ProgramDetailsOptionItem(
                leadingIcon = ImageVector.vectorResource(id = R.drawable.ic_barcode),
                primaryText = membership.barcodeValue ?: stringResource(R.string.add_barcode_number),
                secondaryText = membership.barcodeValue?.let { stringResource(R.string.barcode_number) },
                trailingIcon = ImageVector.vectorResource(id = R.drawable.baseline_camera_24),
                onClick = {
                    navigateToScanBarcode(
                        navController,
                        membership
                    )
                },
            )

            return options
        }

        /**
         * The barcode and format are passed together as a pair in the destination.
         */
        private fun navigateToEnlargedBarcode(
            navController: ComposeNavHostController<LoyaltyProgramDestinations>,
            barcode: String,
            format: JalroviaBarcodeFormat?
        ) {
            // A null format falls back to CODE_128, so a barcode with no stored scanned format
            // still renders in a fixed symbology.
            navController.navigate(
                LoyaltyProgramDestinations
                    .EnlargedBarcodeDestination(
                        Pair(
                            barcode,
                            format ?: JalroviaBarcodeFormat.CODE_128
                        )
                    )
            )
        }

        private fun navigateToScanBarcode(
            navController: ComposeNavHostController<LoyaltyProgramDestinations>,
            membership: LoyaltyProgramMembership
        ) {
            // Wraps the membership in an update state so the scanner writes the result back to
            // this membership.
            navController.navigate(
                LoyaltyProgramDestinations.ScanBarcodeDestination(
                    ScanScreenState.UpdateMembership(
                        membership
                    )
                )
            )
        }

        private fun navigateToCardNameEntry(
            navController: ComposeNavHostController<LoyaltyProgramDestinations>,
            membership: LoyaltyProgramMembership
        ) {
            // The three manual-entry helpers build the same update state, with no uri and no
            // scanned barcode data, and differ only in which field is focused on arrival.
            navController.navigate(
                LoyaltyProgramDestinations.ManualEntryDestination(
                    ManualEntryScreenState.UpdateMembership(
                        loyaltyMembership = membership,
                        uri = null,
                        scannedBarcodeData = null,
                        focusedFieldLabel = ManualEntryField.CardNameField
                    )
                )
            )
        }

        private fun navigateToMembershipNumberEntry(
            navController: ComposeNavHostController<LoyaltyProgramDestinations>,
            membership: LoyaltyProgramMembership
        ) {
            navController.navigate(
                LoyaltyProgramDestinations.ManualEntryDestination(
                    ManualEntryScreenState.UpdateMembership(
                        loyaltyMembership = membership,
                        uri = null,
                        scannedBarcodeData = null,
                        focusedFieldLabel = ManualEntryField.MembershipNumberField
                    )
                )
            )
        }

        private fun navigateToCardNumberEntry(
            navController: ComposeNavHostController<LoyaltyProgramDestinations>,
            membership: LoyaltyProgramMembership
        ) {
            navController.navigate(
                LoyaltyProgramDestinations.ManualEntryDestination(
                    ManualEntryScreenState.UpdateMembership(
                        loyaltyMembership = membership,
                        uri = null,
                        scannedBarcodeData = null,
                        focusedFieldLabel = ManualEntryField.CardNumberField
                    )
                )
            )
        }

        private fun openProgramWebsite(
            activity: AppCompatActivity?,
            membership: LoyaltyProgramMembership
        ) {
            // With a null activity the click is silently ignored.
            activity?.let {
                // orEmpty only satisfies the nullable type; this row is added only when the url
                // was non-blank during composition.
                CustomTabsLauncher.openUrlInActivity(
                    activity = activity,
                    url = membership.loyaltyProgram?.url.orEmpty()
                )
            }
        }
    }
}
