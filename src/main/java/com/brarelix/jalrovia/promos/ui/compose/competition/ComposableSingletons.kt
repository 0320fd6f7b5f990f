/*
 * Holds ready-made composable lambdas that preview the competition screens (add number, edit name,
 * your details and select answer) with fixed sample data and no-op callbacks, plus the snackbar
 * content each of those screens shows. Each lambda is built once by composableLambdaInstance with
 * a fixed key and with tracking off, so every caller gets the same instance across recompositions.
 * Screen lambdas first check whether the composer may skip them, while snackbar lambdas take a
 * SnackbarData and always draw its message. Every body sits between traceEventStart and
 * traceEventEnd while a trace is recording, and the getters only return the matching stored
 * lambda.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.brarelix.jalrovia.design.compose.components.successSnackBar
import com.brarelix.jalrovia.design.compose.components.warningSnackBar
import com.brarelix.jalrovia.promos.R
import prize.PrizeDetails
import resources.ResourceStrings

/**
 * As an object, every lambda here is created once, on first use. The getters read their backing
 * property each time they are called, so a getter that returns a property declared further down
 * still sees it initialised.
 */
object ComposableSingletons {
    // Content to preview the add number screen
    val addNumberScreenContent = composableLambdaInstance(1776101176, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // The group is skipped only when the changed flags report nothing new and the composer
            // allows skipping. In that case the earlier output stays on screen and nothing below
            // runs.
            composer.skipToGroupEnd()
        } else {
            // A trace section opens only while a trace is recording. It is closed by the matching
            // traceEventEnd after the content, so the start and the end must stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    1776101176,
                    changed,
                    -1,
                    "com.brarelix.jalrovia.promos.ui.compose.competition.ComposableSingletons\$AddYourNumberScreenKt.lambda-2.<anonymous> (AddYourNumberScreen.kt:136)"
                )
            }
            // Sample number and dial code with no-op callbacks, a predicate that always returns
            // true and a null for the nullable argument. The trailing integers belong to this
            // call's parameter list, so they must change whenever its arguments change.
            AddYourNumberScreen("400123123", "+61", {}, {}, {}, {}, { true }, null, composer, 1797558, 128)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    // Snackbar content of the add number screen
    val snackbarAddNumber = composableLambdaInstance(1650001721, false) { it: SnackbarData, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            // Snackbar lambdas have no skip check, so the message is drawn again on every call.
            traceEventStart(
                1650001721,
                changed,
                -1,
                "com.brarelix.jalrovia.promos.ui.compose.competition.ComposableSingletons\$AddYourNumberScreenKt.lambda-1.<anonymous> (AddYourNumberScreen.kt:124)"
            )
        }
        // The text comes from the SnackbarData passed in by the host, and this lambda only chooses
        // the warning style.
        warningSnackBar(it.message, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    /**
     * Returns the same instance as snackbarAddNumber, so both names always refer to one lambda.
     */
    val addYourNumberScreenSnackbar
        get() {
            return snackbarAddNumber
        }

    // Content to preview the your name screen
    val editNameScreenContent = composableLambdaInstance(-1315270058, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1315270058,
                    changed,
                    -1,
                    "com.brarelix.jalrovia.promos.ui.compose.competition.ComposableSingletons\$EditYourNameScreenKt.lambda-2.<anonymous> (EditYourNameScreen.kt:135)"
                )
            }
            // Here the null comes before the always-true predicate, the reverse of the add number
            // call. Argument positions follow this screen's own signature, not the other screen's.
            EditYourNameScreen("John", "Smith", {}, {}, {}, {}, null, { true }, composer, 12807606, 64)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    // Snackbar content of the edit name screen
    val snackbarEditName = composableLambdaInstance(1424824762, false) { it: SnackbarData, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            traceEventStart(
                1424824762,
                changed,
                -1,
                "com.brarelix.jalrovia.promos.ui.compose.competition.ComposableSingletons\$EditYourNameScreenKt.lambda-1.<anonymous> (EditYourNameScreen.kt:122)"
            )
        }
        // Same warning style as the add number snackbar, again showing the host's message
        // unchanged.
        warningSnackBar(it.message, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    /**
     * Only an alias for snackbarEditName.
     */
    val editYourNameScreenSnackbar
        get() {
            return snackbarEditName
        }

    // Content to preview the your details screen
    val yourDetailsScreenContent = composableLambdaInstance(1575114720, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1575114720,
                    changed,
                    -1,
                    "com.brarelix.jalrovia.promos.ui.compose.competition.ComposableSingletons\$YourDetailsScreenKt.lambda-2.<anonymous> (YourDetailsScreen.kt:106)"
                )
            }
            // Fills all five text fields with sample values and passes six no-op callbacks plus a
            // two-argument no-op. This call ends with three integers rather than two, to suit its
            // longer parameter list.
            YourDetailsScreen(
                "John", "Smith", "NSW", "+61", "400111222",
                {}, {}, {}, {}, {}, {}, { _, _ -> },
                null, composer, 920350134, 54, 4096
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
    /**
     * Returns snackbar, which is declared below. Because the getter runs only after the object has
     * finished initialising, it never returns an uninitialised value.
     */
    val yourDetailsScreenSnackbar
        get() {
            return snackbar
        }

    // Composable to preview a snack bar in screen
    val snackbar = composableLambdaInstance(321406101, false) { it: SnackbarData, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            traceEventStart(
                321406101,
                changed,
                -1,
                "com.brarelix.jalrovia.promos.ui.compose.competition.ComposableSingletons\$YourDetailsScreenKt.lambda-1.<anonymous> (YourDetailsScreen.kt:87)"
            )
        }
        // Unlike the add number and edit name snackbars, this one draws the message in the success
        // style.
        successSnackBar(it.message, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    // Content used in the SelectAnswerScreenKt when displaying a prize without selection
    val noSelectionText = composableLambdaInstance(1153596865, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1153596865,
                    changed,
                    -1,
                    "com.brarelix.jalrovia.promos.ui.compose.competition.ComposableSingletons\$SelectAnswerScreenKt.lambda-1.<anonymous> (SelectAnswerScreen.kt:170)"
                )
            }
            // Shows only the localised no-selection string, looked up through ResourceStrings with
            // the current composer. All other Text arguments are empty placeholders.
            Text(
                ResourceStrings.getString(R.string.select_prize_no_selection, composer, 0),
                null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
    /**
     * Only an alias for noSelectionText.
     */
    val selectAnswerScreenText
        get() {
            return noSelectionText
        }

    // Preview content of the select answer screen with dismiss disabled
    val selectAnswerContent = composableLambdaInstance(953098954, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    953098954,
                    changed,
                    -1,
                    "com.brarelix.jalrovia.promos.ui.compose.competition.ComposableSingletons\$SelectAnswerScreenKt.lambda-2.<anonymous> (SelectAnswerScreen.kt:190)"
                )
            }
            // The false third argument is the only difference from selectAnswerDismissContent. A
            // new PrizeDetails holding the options from prizeOptions() is built on every
            // composition that is not skipped.
            SelectAnswerScreen(
                { _, _ -> },
                {},
                false,
                PrizeDetails(
                    title = "Select a prize",
                    description = "We use your chosen concert to let you participate for the chance to win a free ticket",
                    listOfPrizes = prizeOptions()
                ),
                composer, 4534, 0
            )
            // This runs only in the branch that drew content, so a skipped group never opens or
            // closes a trace section.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    // Preview content of the select answer screen with dismiss enabled
    val selectAnswerDismissContent = composableLambdaInstance(-1108628077, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1108628077,
                    changed,
                    -1,
                    "com.brarelix.jalrovia.promos.ui.compose.competition.ComposableSingletons\$SelectAnswerScreenKt.lambda-3.<anonymous> (SelectAnswerScreen.kt:208)"
                )
            }
            // Identical to selectAnswerContent except that the third argument is true.
            SelectAnswerScreen(
                { _, _ -> },
                {},
                true,
                PrizeDetails(
                    title = "Select a prize",
                    description = "We use your chosen concert to let you participate for the chance to win a free ticket",
                    listOfPrizes = prizeOptions()
                ),
                composer, 4534, 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
