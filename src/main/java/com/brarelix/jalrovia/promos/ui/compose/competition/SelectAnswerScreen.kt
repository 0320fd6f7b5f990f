/*
 * Shows a competition question with its answers as a single-choice list and returns the chosen
 * answer's slug through onContinue. SelectAnswerScreen logs one screen view and then hands off to
 * SelectAnswerView. SelectAnswerView keeps a list of Booleans that runs parallel to
 * question.answers, plus the slug of the current choice. The helpers at the end of the file build
 * and update that list, and toggling one index clears every other index. Pressing continue with
 * nothing chosen opens an alert and does not call onContinue.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import com.brarelix.jalrovia.promos.ui.compose.PromotionCompositionLocals
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppTheme
import app.theme.ThemeColors
import app.viewmodel2.RedeemPromoViewModel
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.components.ButtonStack
import com.brarelix.jalrovia.design.compose.components.IconSource2.TextSource
import com.brarelix.jalrovia.design.compose.components.TitleSection
import com.brarelix.jalrovia.design.compose.components.TopBar
import com.brarelix.jalrovia.design.compose.components.TopBarState
import com.brarelix.jalrovia.promos.R as PromosR
import promo.content.PromoCompetitionAnswer
import promo.content.PromoCompetitionQuestion

@Composable
fun SelectAnswerScreen(
    onContinue: (competitionSlug: String, selectedAnswerSlug: String?) -> Unit,
    onCancel: () -> Unit,
    question: PromoCompetitionQuestion,
) {
    // The analytics client may be null, and then the screen view is not tracked.
    val analytics = PromotionCompositionLocals.getLocalAnalyticsClient().current
    // viewModel() gets the view model from the nearest ViewModelStoreOwner; only its
    // promoContentDetails.tileSlug is read here, as the offer parameter.
    val competitionViewModel: RedeemPromoViewModel = viewModel()

    // A constant key makes this run once when the screen enters composition, not again on
    // recomposition.
    LaunchedEffect(true) {
        analytics?.trackScreen(
            ScreenName.COMPETITION_QUESTION,
            mutableMapOf(
                ParameterName.CONTEXT to ParameterValue.COMPETITION.toString(),
                ParameterName.OFFER to competitionViewModel.promoContentDetails.tileSlug
            ))
    }

    SelectAnswerView(
        onContinue = onContinue,
        question = question,
        onCancel = onCancel,
    )
}

@Composable
fun SelectAnswerView(
    onContinue: (competitionSlug: String, String?) -> Unit,
    onCancel: () -> Unit,
    showAlert: Boolean = false,
    question: PromoCompetitionQuestion,
) {
    val context = LocalContext.current
    // Remembered once, so the top bar keeps the cancel label and the onCancel from the first
    // composition even if a later call passes a different onCancel.
    val topBarState = remember {
        val cancelText = context.getString(R.string.cancel)
        mutableStateOf(
            TopBarState(
                title = "",
                trailingActionItem = TextSource(cancelText),
                onTrailingActionClicked = onCancel,
            )
        )
    }

    // Holds one flag per answer, sized on the first composition; with null answers the list is
    // empty and no rows are drawn.
    var selections by remember { mutableStateOf(createSelections(question.answers?.size ?: 0)) }
    // This local state shadows the parameter, which only sets the starting value.
    var showAlert by remember { mutableStateOf(showAlert) }

    // Slug of the chosen answer, or null when no answer is chosen.
    var answerSlug by remember { mutableStateOf<String?>(null) }

    LaunchedEffect(Unit) {
        // Pre-select the answers already marked as selected
        question.answers?.forEachIndexed { i, it ->
            if (it.selected) {
                // toggleSelection clears the other indices, so if several answers arrive marked,
                // only the last stays chosen; marks at 0 and 2 end as [false, false, true], with
                // answerSlug from index 2.
                selections = selections.toggleSelection(i)
                answerSlug = it.slug
            }
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopBar(topBarState) },
        backgroundColor = ThemeColors.background(),
        content = { padding ->
            Column(
                modifier = Modifier.padding(padding)
            ) {
                // Weight 1f gives this part the remaining height and lets it scroll, which keeps
                // the button stack fixed below it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    Column(
                        modifier = Modifier
                            .background(ThemeColors.background())
                            .padding(horizontal = AppTheme.spacing.medium)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = question.title,
                            color = ThemeColors.textPrimary(),
                            style = AppTheme.typography.heading,
                        )
                        Text(
                            text = question.subtitle,
                            modifier = Modifier.padding(top = AppTheme.spacing.medium, bottom = AppTheme.spacing.large),
                            color = ThemeColors.textPrimary(),
                            style = AppTheme.typography.body,
                        )
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Indexing selections[i] relies on answers having the same size as when
                        // selections was created; tapping a chosen row clears it and the slug, and
                        // tapping another row moves the choice there.
                        question.answers?.forEachIndexed { i, model ->
                            TitleSection(
                                modifier = Modifier,
                                title = model.title,
                                subTitle = model.subtitle,
                                selected = selections[i],
                                onClick = {
                                    selections = selections.toggleSelection(i)
                                    answerSlug = if (selections[i]) model.slug else null
                                },
                                showDivider = i < question.answers!!.size -1
                            )
                        }
                    }
                }
                // Continue passes question.slug as the competition slug together with answerSlug;
                // with nothing chosen it only raises the alert.
                ButtonStack(
                    primaryButtonText = stringResource(PromosR.string.cta_continue),
                    primaryButtonAction = { if (selections.anySelected()) onContinue(question.slug, answerSlug) else showAlert = true },
                    addTopPadding = true,
                    dividerColor = ThemeColors.background(),
                )
            }
        }
    )

    if (showAlert) {
        // Dismissing from outside the dialog and tapping OK both reset the flag, which closes the
        // dialog.
        AlertDialog(
            onDismissRequest = { showAlert = false },
            confirmButton = {
                Text(
                    text = stringResource(R.string.ok),
                    modifier = Modifier
                        .clickable { showAlert = false }
                        .padding(AppTheme.spacing.small),
                    textAlign = TextAlign.Center
                )
            },
            title = {
                Text(text = "Please select an answer")
            },
            modifier = Modifier.padding(AppTheme.spacing.small),
            shape = RoundedCornerShape(18.dp)
        )
    }
}


/**
 * Fifteen sample answers built from title and subtitle only, with five marked selected; if these
 * fed SelectAnswerView, the pre-selection pass would leave just the twelfth entry chosen.
 */
val options = listOf<PromoCompetitionAnswer>(
    PromoCompetitionAnswer(
        title = "50 Cent",
        subtitle = "9 Dec - Qudos Bank Arena, Sydney",
        selected = true,
    ),
    PromoCompetitionAnswer(
        title = "blink-182 with Rise Against ",
        subtitle = "24 Feb - Qudos Bank Arena, Sydney",
        selected = true,
    ),
    PromoCompetitionAnswer(
        title = "P!NK",
        subtitle = "9 Feb, Allianz Stadium, Sydney",
        selected = true,
    ),
    PromoCompetitionAnswer(
        title = "P!NK",
        subtitle = "13 Feb - McDonald Jones Stadium, Newcastle",
    ),
    PromoCompetitionAnswer(
        title = "Post Malone",
        subtitle = "29 Nov - The Domain, Sydney",
    ),
    PromoCompetitionAnswer(
        title = "50 Cent",
        subtitle = "9 Dec - Qudos Bank Arena, Sydneyy",
    ),
    PromoCompetitionAnswer(
        title = "blink-182 with Rise Against ",
        subtitle = "24 Feb - Qudos Bank Arena, Sydney",
        selected = true,
    ),
    PromoCompetitionAnswer(
        title = "P!NK",
        subtitle = "9 Feb, Allianz Stadium, Sydney",
    ),
    PromoCompetitionAnswer(
        title = "P!NK",
        subtitle = "13 Feb - McDonald Jones Stadium, Newcastle",
    ),
    PromoCompetitionAnswer(
        title = "Post Malone",
        subtitle = "29 Nov - The Domain, Sydney",
    ),
    PromoCompetitionAnswer(
        title = "50 Cent",
        subtitle = "9 Dec - Qudos Bank Arena, Sydneyy",
    ),
    PromoCompetitionAnswer(
        title = "blink-182 with Rise Against ",
        subtitle = "24 Feb - Qudos Bank Arena, Sydney",
        selected = true,
    ),
    PromoCompetitionAnswer(
        title = "P!NK",
        subtitle = "9 Feb, Allianz Stadium, Sydney",
    ),
    PromoCompetitionAnswer(
        title = "P!NK",
        subtitle = "13 Feb - McDonald Jones Stadium, Newcastle",
    ),
    PromoCompetitionAnswer(
        title = "Post Malone",
        subtitle = "29 Nov - The Domain, Sydney",
    )
)

/**
 * Returns true when at least one flag is set, and false for an empty list.
 */
fun List<Boolean>.anySelected(): Boolean {
    return this.any { it }
}

// One unselected entry per answer
fun createSelections(size: Int): List<Boolean> {
    // Zero answers give an empty list, so anySelected stays false and continue always raises the
    // alert.
    return List(size) { false }
}

fun List<Boolean>.toggleSelection(i: Int): List<Boolean> {
    // Keeps the size and sets at most index i, so only one answer can be chosen at a time. For
    // example, [false, true, false].toggleSelection(0) gives [true, false, false], and toggling 0
    // again gives all false. An index outside the list leaves every flag false.
    return List(this.size) { it == i && !this[i] }
}
