/*
 * Renders a form for typing in loyalty card details by hand, submits them through a view model and
 * reports the result. The navigation destination reads the ManualEntryDestination from the back
 * stack, sets the top bar and passes its screen state to ManualEntryScreenHost. The host watches
 * the view model's uiState to show a snackbar and to navigate on success. ManualEntryScreen shows
 * a subtitle or an image, one ManualEntryFieldRow per field, and a submit button. Each row
 * registers its text state in a map it shares with onSubmit. onSubmit validates that map and sends
 * a field-name-to-text map up to the host, which turns the entries into view-model arguments.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.design.compose.components.IconSource2
import com.brarelix.jalrovia.design.compose.components.TopBarState
import com.brarelix.jalrovia.design.compose.components.outlinedButtonWithIcon
import com.brarelix.jalrovia.design.compose.components.remoteImage
import com.brarelix.jalrovia.loyaltycardsui.R
import com.brarelix.jalrovia.loyaltycardsui.compose.component.FieldValidator
import com.brarelix.jalrovia.loyaltycardsui.compose.component.ProgressDialog
import com.brarelix.jalrovia.loyaltycardsui.compose.component.ValidatingTextFieldContent
import com.brarelix.jalrovia.loyaltycardsui.compose.component.ValidatingTextFieldState
import com.brarelix.jalrovia.loyaltycardsui.compose.component.ValidationType
import com.brarelix.jalrovia.loyaltycardsui.compose.state.Result2
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ManualEntryField
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ManualEntryScreenState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.JalroviaPlusSnackBarState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.JalroviaPlusSnackBarType
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.AnimationType
import com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelManualEntryViewModel
import app.theme.AppTheme
import network.isNoInternetError
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.ComposeNavHostController
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.NavRoutes
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.getLocalNavController
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inEnterAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inExitAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inPopEnterAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inPopExitAnimation

/**
 * Stateless apart from the field map. The caller decides what happens with the submitted values
 * through onCTAClicked. This screen only checks that the fields are valid and that at least one
 * required field has text.
 */
@Composable
fun ManualEntryScreen(
    modifier: Modifier = Modifier,
    screenState: ManualEntryScreenState,
    snackBarState: JalroviaPlusSnackBarState,
    onCTAClicked: (Map<String, String>) -> Unit,
) {
    val context = LocalContext.current
    // Plain remember, so the map lasts across recompositions but not across configuration changes.
    // Rows fill it while they compose, keyed by their field name, so it holds only the fields
    // composed so far.
    val fieldsStatesMap = remember {
        mutableMapOf<String, MutableState<ValidatingTextFieldState>>()
    }

    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // A non-null subtitle wins. The image from uri is shown only when there is no
            // subtitle, and neither is shown when both are null.
            screenState.subtitle(context)?.let {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppTheme.spacing.medium),
                    text = it,
                    color = AppTheme.colors.subtitleText,
                    style = AppTheme.typography.subtitle,
                    textAlign = TextAlign.Center
                )
            } ?: run {
                screenState.uri?.let { imageUri ->
                    remoteImage(
                        modifier = Modifier
                            .padding(AppTheme.spacing.medium)
                            .fillMaxWidth(0.4f)
                            .aspectRatio(1f)
                            .align(Alignment.CenterHorizontally),
                        uri = imageUri
                    )
                }
            }

            // Each entry pairs a field with its starting value, and the lambda below destructures
            // the pair. The pair's order sets both the on-screen order and which field counts as
            // last.
            val fields = ManualEntryField.fieldsFor(screenState)

            // isLast is true only for the final pair. It makes that field's keyboard show Done,
            // and every earlier field shows Next.
            fields.forEachIndexed { index, (field, initialValue) ->
                ManualEntryFieldRow(
                    screenState = screenState,
                    fieldType = field,
                    fieldsStatesMap = fieldsStatesMap,
                    initialValue = initialValue,
                    isLast = index == fields.lastIndex
                )
            }

            // The button is never disabled. All validation runs on tap inside onSubmit, so invalid
            // fields only show their errors after a submit.
            outlinedButtonWithIcon(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.spacing.medium),
                text = screenState.buttonText(context),
                icon = null,
                onClick = { onSubmit(fieldsStatesMap, snackBarState, context, onCTAClicked) },
                enabled = true
            )
        }
    }
}

/**
 * Three outcomes, checked in order. If any field is invalid, it marks those fields and stops. If
 * every required field is blank, it shows a failure snackbar. Otherwise it hands all values to
 * onCTAClicked.
 */
private fun onSubmit(
    fieldsStatesMap: MutableMap<String, MutableState<ValidatingTextFieldState>>,
    snackBarState: JalroviaPlusSnackBarState,
    context: Context,
    onCTAClicked: (Map<String, String>) -> Unit,
) {
    // Uses each field's stored isValid flag. That flag is set when the row is created and updated
    // on each text change, so no validation runs here.
    val hasError = fieldsStatesMap.values.any { !it.value.isValid }
    // Keys are field names written by ManualEntryFieldRow, which lets valueOf map each key back to
    // its field. Only fields whose isOptional is false contribute their text.
    val nonOptionalValues =
        fieldsStatesMap.filter { !ManualEntryField.valueOf(it.key).isOptional }
            .map { it.value.value.text }
    // Example: two required fields holding "" and "  " give false, because whitespace-only text
    // counts as blank. Optional fields never affect this check.
    val anyFieldHasVale = nonOptionalValues.any { it.isNotBlank() }

    // Errors take priority over the empty check, so one tap never shows both field errors and the
    // snackbar.
    if (hasError) {
        // Only the invalid fields get showError set. Valid fields keep their current flag.
        fieldsStatesMap.values.filter { !it.value.isValid }.forEach {
            it.value = it.value.copy(showError = true)
        }
    } else if (!anyFieldHasVale) {
        // A long failure snackbar. No field is marked, because every field passed validation.
        snackBarState.showSnackbar(
            type = JalroviaPlusSnackBarType.FAILURE,
            message = context.getString(R.string.one_optional_field_required),
            duration = SnackbarDuration.Long
        )
    } else {
        // Every registered field goes in, optional or empty ones included. So the receiver gets a
        // key for each field that was shown, even when its text is "".
        onCTAClicked(buildMap {
            fieldsStatesMap.forEach {
                put(it.key, it.value.value.text)
            }
        })
    }
}

/**
 * Composes one validated text field and keeps its state in fieldsStatesMap under fieldType.name,
 * which onSubmit reads later.
 */
@Composable
fun ManualEntryFieldRow(
    screenState: ManualEntryScreenState,
    fieldType: ManualEntryField,
    fieldsStatesMap: MutableMap<String, MutableState<ValidatingTextFieldState>>,
    initialValue: String?,
    isLast: Boolean
) {
    val context = LocalContext.current
    // Created again on every recomposition. A field is required exactly when its type is not
    // optional.
    val fieldValidator = FieldValidator.create(
        validationType = ValidationType.SIMPLE_VALIDATION,
        isRequired = !fieldType.isOptional,
        context = context
    )
    val value = initialValue.orEmpty()
    // Remembered without keys. The starting text and its validity are computed once from
    // initialValue, and later changes to initialValue do not reset the field.
    val textFieldState = remember {
        mutableStateOf(
            ValidatingTextFieldState(
                text = value, isValid = fieldValidator.isValid(value), showError = false
            )
        )
    }
    // Assigned during composition on every pass. The same remembered state object is stored each
    // time, so repeated writes leave the map unchanged.
    fieldsStatesMap[fieldType.name] = textFieldState
    val focusManager = LocalFocusManager.current

    // Typing stores the new text and validity and clears showError, so an error shown after a
    // submit disappears as soon as the user edits. Next moves focus down to the following field.
    // No onDone action is set for the last field.
    ValidatingTextFieldContent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppTheme.spacing.medium),
        textFieldState = textFieldState,
        labelText = stringResource(fieldType.labelRes),
        fieldValidator = fieldValidator,
        onTextChanged = { newText, isValid ->
            textFieldState.value = textFieldState.value.copy(
                text = newText, isValid = isValid, showError = false
            )
        },
        requestFocus = screenState.focusedFieldLabel == fieldType,
        keyboardOptions = KeyboardOptions(imeAction = if (isLast) ImeAction.Done else ImeAction.Next),
        keyboardActions = KeyboardActions(
            onNext = { focusManager.moveFocus(FocusDirection.Down) }
        ),
        singleLine = true
    )
}

/**
 * Connects the form to the view model. Submitted values go to addUpdateMembership, and the view
 * model's uiState drives the progress dialog, the snackbars and navigation.
 */
@Composable
internal fun ManualEntryScreenHost(
    model: PrideRelManualEntryViewModel = hiltViewModel(),
    snackbarHostState: JalroviaPlusSnackBarState,
    screenState: ManualEntryScreenState,
    navigateOnAddLoyaltyCard: (LoyaltyProgramMembership) -> Unit
) {
    val context = LocalContext.current
    val addMembershipState = model.uiState.collectAsState()
    // True only while the state is Loading. Derived state means readers update only when that flag
    // actually flips.
    val isLoading = remember { derivedStateOf { addMembershipState.value is Result2.Loading } }

    // Keyed on the state value, so the effect runs again whenever a new state arrives. States
    // other than Success and Error are ignored.
    LaunchedEffect(addMembershipState.value) {
        when (val uiState = addMembershipState.value) {
            is Result2.Success -> {

                // Only AddMembership uses the "added" wording. Every other screen state uses the
                // update message.
                val message = when (screenState) {
                    is ManualEntryScreenState.AddMembership -> {
                        context.getString(R.string.card_add_success_message)
                    }

                    else -> {
                        context.getString(R.string.card_update_success_message)
                    }
                }
                snackbarHostState.showSnackbar(
                    type = JalroviaPlusSnackBarType.SUCCESS,
                    message = message,
                    duration = SnackbarDuration.Short
                )
                // Moves on with the membership carried by the Success state.
                navigateOnAddLoyaltyCard(uiState.data)
            }
            is Result2.Error -> {
                // The no-connectivity message takes priority, regardless of whether the card was
                // being added or updated.
                val message = when {
                    uiState.error.isNoInternetError() -> {
                        context.getString(R.string.no_connectivity_message)
                    }
                    else -> {
                        when (screenState) {
                            is ManualEntryScreenState.AddMembership -> {
                                context.getString(R.string.card_add_failure_message)
                            }
                            else -> {
                                context.getString(R.string.card_update_failure_message)
                            }
                        }
                    }
                }
                snackbarHostState.showSnackbar(
                    type = JalroviaPlusSnackBarType.FAILURE,
                    message = message,
                    duration = SnackbarDuration.Short
                )
            }
            else -> {
                // ignore
            }
        }
    }

    // Keys match the field names that onSubmit uses. A field that was not shown gives null, and
    // its argument is passed to the view model as null.
    ManualEntryScreen(
        modifier = Modifier.fillMaxSize(),
        screenState = screenState,
        snackBarState = snackbarHostState,
        onCTAClicked = { map ->
            val cardName = map["CardNameField"]
            val barcode = map["BarcodeField"]
            val membershipNumber = map["MembershipNumberField"]
            val cardNumber = map["CardNumberField"]

            val format = barcode?.let {
                // Set only when a barcode entry exists. Because onSubmit includes every shown
                // field, that holds even when the text is empty. Example: a barcode field and a
                // null barcodeFormat give CODE_128.
                screenState.barcodeFormat ?: JalroviaBarcodeFormat.CODE_128
            }

            model.addUpdateMembership(
                screenState = screenState,
                customCardName = cardName,
                barcodeValue = barcode,
                barcodeFormat = format,
                membershipNumber = membershipNumber,
                cardNumber = cardNumber
            )
        },
    )

    // Receives the state object itself, so the dialog can read isLoading as it changes.
    ProgressDialog(isLoading)
}

/**
 * Registers the manual entry route with horizontal slide transitions. Nothing is rendered unless a
 * ManualEntryDestination is found on that route's back stack.
 */
fun NavGraphBuilder.manualEntryDestination(
    navController: ComposeNavHostController<LoyaltyProgramDestinations>,
    topBarState: MutableState<TopBarState?>,
    snackbarHostState: JalroviaPlusSnackBarState
) {
    composable(
        NavRoutes.route(LoyaltyProgramDestinations.ManualEntryDestination::class),
        enterTransition = { AnimationType.SLIDE_HORIZONTAL.inEnterAnimation() },
        exitTransition = { AnimationType.SLIDE_HORIZONTAL.inExitAnimation() },
        popEnterTransition = { AnimationType.SLIDE_HORIZONTAL.inPopEnterAnimation() },
        popExitTransition = { AnimationType.SLIDE_HORIZONTAL.inPopExitAnimation() }
    ) {
        // Takes the last controller provided by getLocalNavController and looks up the stack
        // recorded for this route.
        val controller = getLocalNavController().current.values.last()
        val backStackList =
            controller.stackMap[NavRoutes.route(LoyaltyProgramDestinations.ManualEntryDestination::class)]
        // The newest entry on this route's stack is the one shown. The cast yields null when the
        // list is missing or empty.
        val destination = backStackList?.lastOrNull() as LoyaltyProgramDestinations.ManualEntryDestination?
        if (destination != null) {
            val context = LocalContext.current
            // Runs once while this destination stays in composition. Back navigates up one step,
            // and Cancel pops back to the dashboard.
            LaunchedEffect(Unit) {
                topBarState.value = TopBarState(
                    title = destination.manualEntryScreenState.title(context),
                    leadingActionItem = IconSource2.VectorSource(Icons.Filled.ArrowBack),
                    onLeadingActionClicked = {
                        navController.navigateUp()
                    },
                    trailingActionItem = IconSource2.TextSource(context.getString(R.string.cancel)),
                    onTrailingActionClicked = {
                        navController.popTo(LoyaltyProgramDestinations.LoyaltyDashboardDestination::class)
                    }
                )
            }
            val screenState = destination.manualEntryScreenState
            ManualEntryScreenHost(
                snackbarHostState = snackbarHostState,
                screenState = screenState,
                navigateOnAddLoyaltyCard = { loyaltyProgramMembership ->

                    navController.navigate(
                        LoyaltyProgramDestinations.MembershipDetailsDestination(
                            membership = loyaltyProgramMembership,
                            presentAsConfirmation = true
                        )
                    ) {
                        // Clears the back stack down to the dashboard before opening the details
                        // screen, so the manual entry screen is not left beneath the confirmation.
                        popUpTo(LoyaltyProgramDestinations.LoyaltyDashboardDestination.route())
                    }

                }
            )
        }
    }
}
