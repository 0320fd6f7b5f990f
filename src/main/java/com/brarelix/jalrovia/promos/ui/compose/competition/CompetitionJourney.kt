/*
 * Runs the competition entry flow as a small state machine held in dest. It starts Idle, then
 * moves to the question step, or straight to customer details when the view model's promo content
 * has no question. It moves to a success or error screen once the view model's eventFlow emits a
 * result. The chosen question and answer slugs are kept in composition state and passed to
 * redeemPromo along with the customer details. Going back from details rebuilds the question
 * through markAnswerSelected, so the earlier answer shows as selected.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.brarelix.jalrovia.promos.model.PromoDisplayResult

import promo.content.PromoCompetitionQuestion

import app.viewmodel2.RedeemPromoViewModel

@Composable
fun CompetitionJourney(
    onComplete: () -> Unit,
    onCancel: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
) {

    // Idle renders nothing until the first LaunchedEffect picks the opening step.
    var dest by remember { mutableStateOf<YourDetailsState>(YourDetailsState.Idle) }
    // These two slugs stay null when the question step is skipped, and then reach redeemPromo as
    // null.
    var questionSlug by remember { mutableStateOf<String?>(null) }
    var answerSlug by remember { mutableStateOf<String?>(null) }

    // With the same owner and no key, viewModel returns the same RedeemPromoViewModel instance
    // that CompetitionSuccessScreen looks up. That is how both screens share promoContentDetails.
    val viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }

    val competitionViewModel = viewModel(
        RedeemPromoViewModel::class, viewModelStoreOwner, null, null, extras
    )

    // The original question is kept for rebuilding on back navigation. It stays a default instance
    // when none is supplied, and back is then disabled anyway.
    var question by remember { mutableStateOf(PromoCompetitionQuestion()) }

    // Runs once when this enters composition. Without a question the question step is
    // skipped, and details open with back disabled.
    LaunchedEffect(Unit) {
        competitionViewModel.promoContentDetails.question?.let { q ->
            question = q
            dest = YourDetailsState.Question(q)
        } ?: run {
            dest = YourDetailsState.CustomerDetails(false)
        }
    }

    // This is null until the view model emits, so the effect below ignores the initial value.
    val enterCompetitionState: PromoDisplayResult? by competitionViewModel
        .eventFlow
        .collectAsState(initial = null)

    // The effect is keyed on the result, so each distinct emission re-runs it and replaces dest.
    // The Success tile image comes from promo content, not from the result.
    LaunchedEffect(enterCompetitionState) {
        enterCompetitionState?.let { state ->
            dest = if (state.isSuccess) {
                YourDetailsState.Success(
                    competitionViewModel.promoContentDetails.tileImage,
                    state.headline,
                    state.instruction,
                )
            } else {
                YourDetailsState.Error(
                    state.headline,
                    state.instruction
                )
            }
        }
    }

    when (val state = dest) {

        YourDetailsState.Idle -> {}

        is YourDetailsState.Question -> SelectAnswerScreen(
            onContinue = { qSlug, selectedAnswerSlug ->
                questionSlug = qSlug
                answerSlug = selectedAnswerSlug
                dest = YourDetailsState.CustomerDetails(true)
            },
            onCancel = onCancel,
            question = state.question
        )

        is YourDetailsState.Success -> {
            CompetitionSuccessScreen(onComplete)
        }

        is YourDetailsState.Error -> {
            // The error screen also gets onComplete, so dismissing an error ends the journey just
            // as success does.
            CompetitionErrorScreen(state.title, state.body, onComplete)
        }

        is YourDetailsState.CustomerDetails -> CustomerDetailsJourney(
            onCtaClick = { name, state ->
                competitionViewModel.redeemPromo(
                    name, state, questionSlug, answerSlug
                )
            },
            onCancelClick = onCancel,
            onNavigateBack = if (state.isBackEnabled) {
                { dest = YourDetailsState.Question(markAnswerSelected(question, answerSlug)) }
            } else null,
            onTermsAndConditionsClick = onTermsAndConditionsClick,
        )
    }
}

/**
 * Returns a copy of [originalQuestion] in which the answer whose slug equals [answerSlug] is marked as selected.
 */
fun markAnswerSelected(originalQuestion: PromoCompetitionQuestion, answerSlug: String?): PromoCompetitionQuestion {
    // Every answer whose slug equals answerSlug is marked. A null answerSlug matches only answers
    // with a null slug, and a null answers list leaves the copy unchanged.
    return originalQuestion.copy().apply {
        this.answers?.forEach { answer ->
            if (answer.slug == answerSlug) {
                answer.selected = true
            }
        }
    }
}
