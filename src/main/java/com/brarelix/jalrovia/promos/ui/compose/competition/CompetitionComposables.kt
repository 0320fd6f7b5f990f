/*
 * Builds fixed competition prize-selection screens and a no-selection label. Each one is exposed
 * as a composable lambda, so callers can hold and pass the screen as a value. The two prize
 * screens render the same question with no-op callbacks. They differ only in the loading flag
 * passed to SelectAnswerView.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.brarelix.jalrovia.promos.R
import promo.content.PromoCompetitionQuestion

object CompetitionComposables {
    object SelectPrizeScreen{
        @Composable
        fun renderSelectPrize() {
            // Answer changes and submit both do nothing, so this screen only displays the question
            // in its idle state.
            SelectAnswerView(
                onAnswerSelected = ::ignoreChange,
                onSubmit = {

                },
                isLoading = false,
                question1 = PromoCompetitionQuestion(
                    title = "Select a prize",
                    subtitle = "We use your chosen concert to let you participate for the chance to win a free ticket",
                    answers = options
                ));

        }

        /**
         * Matches the answer-selected callback shape of a key and a nullable value, and discards
         * both.
         */
        private fun ignoreChange(ignoredKey:String, ignoredValue:String?) : Unit {
            //no op
        }
    }
    /**
     * Wraps the call in a composable function type, so the screen can be stored in a field and
     * invoked later from composition.
     */
    val selectPrizeLambda : @Composable() () -> Unit = {
        SelectPrizeScreen.renderSelectPrize()
    };

    object SelectPrizeScreenSelected{
        @Composable
        fun renderSelectPrize() {
            // Same question and callbacks as SelectPrizeScreen, but isLoading is true, so this
            // renders the loading variant.
            SelectAnswerView(
                onAnswerSelected = ::ignoreChange,
                onSubmit = {

                },
                isLoading = true,
                question1 = PromoCompetitionQuestion(
                    title = "Select a prize",
                    subtitle = "We use your chosen concert to let you participate for the chance to win a free ticket",
                    answers = options
                ));

        }

        private fun ignoreChange(ignoredKey:String, ignoredValue:String?) : Unit {
            //no op
        }
    }

    val selectPrizeSelectedLambda : @Composable() () -> Unit = {
        SelectPrizeScreenSelected.renderSelectPrize()
    };

    object NoSelectionLabel{
        @Composable
        fun renderNoSelectionText() {
            // Unlike the prize screen's literal title and subtitle, this text is resolved from a
            // string resource for the current locale.
            Text(stringResource(id = R.string.select_prize_no_selection))
        }
    }

    val noSelectionLambda : @Composable() () -> Unit = {
        NoSelectionLabel.renderNoSelectionText()
    };

}
