/*
 * Builds the barcode scanning screen of the loyalty card flow and registers it as a navigation
 * destination. scanBarcodeDestination reads the current ScanBarcodeDestination from the nav stack,
 * builds a zxing scan intent and sets the top bar. It then passes navigation lambdas to
 * ScanBarcodeScreenEntry, which builds the FAQ and scan-success callbacks for
 * BarcodeScannerContent. That content observes the ViewModel's uiState, requests camera permission
 * whenever the lifecycle reaches STARTED, shows progress and error dialogs and navigates on
 * success. BarcodeScannerContentLayout draws the controls, and the camera component gets enabled
 * as true only while uiState is Idle.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.screen

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import androidx.fragment.app.FragmentActivity
import app.util.IntentExtras
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.brarelix.jalrovia.camera.ui.compose.BarcodeScannerComponent
import com.brarelix.jalrovia.camera.ui.compose.AccessRequired
import com.brarelix.jalrovia.common.remoteconfig.PrideRelUrls
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.design.compose.components.IconSource2
import com.brarelix.jalrovia.design.compose.components.TopBarState
import com.brarelix.jalrovia.design.compose.components.JalroviaButton
import com.brarelix.jalrovia.design.compose.observeAsState
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.loyaltycardsui.R
import com.brarelix.jalrovia.loyaltycardsui.compose.component.ProgressDialog
import com.brarelix.jalrovia.loyaltycardsui.compose.component.AlertDialog
import com.brarelix.jalrovia.loyaltycardsui.compose.screen.LoyaltyProgramDestinations.ManualEntryDestination
import com.brarelix.jalrovia.loyaltycardsui.compose.screen.LoyaltyProgramDestinations.MembershipDetailsDestination
import com.brarelix.jalrovia.loyaltycardsui.compose.screen.LoyaltyProgramDestinations.ScanBarcodeDestination
import com.brarelix.jalrovia.loyaltycardsui.compose.state.AlertDialogData
import com.brarelix.jalrovia.loyaltycardsui.compose.state.AlertDialogState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.Result2
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ScanScreenState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.JalroviaPlusSnackBarState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.JalroviaPlusSnackBarType
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ManualEntryScreenState
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.AnimationType
import com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelBarcodeScanningViewModel
import app.ui.CustomTabsLauncher
import app.featureconfig.FeatureManager
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.ComposeNavHostController
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.NavRoutes
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.getLocalNavController
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inEnterAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inExitAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inPopEnterAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inPopExitAnimation
import network.isNoInternetError
import app.theme.AppTheme

/**
 * Composable entry point for the barcode scanning screen.
 * Resolves the ViewModel and lifecycle owner, wires the FAQ and scan callbacks and passes control to the content.
 */
@Composable
internal fun ScanBarcodeScreenEntry(
    scanIntent: Intent,
    featureManager: FeatureManager,
    snackbarHostState: JalroviaPlusSnackBarState,
    screenState: ScanScreenState,
    viewModel: PrideRelBarcodeScanningViewModel = hiltViewModel(),
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    navigateOnScanCustomCard: (Pair<String, JalroviaBarcodeFormat>) -> Unit,
    navigateOnAddLoyaltyCard: (LoyaltyProgramMembership) -> Unit,
    navigateOnImageScan: (Uri, Pair<String, JalroviaBarcodeFormat>) -> Unit,
    navigateOnManualEntrySelected: () -> Unit,
    navigateBack: () -> Unit
) {
    // The safe cast yields null when the context's activity is not a FragmentActivity, and openFaq
    // then does nothing.
    val currentActivity = IntentExtras.findActivity(LocalContext.current) as? FragmentActivity
    val haptic = LocalHapticFeedback.current

    // The remote config faqs URL is used first; when the config value or its faqs field is null,
    // the faq_url string resource is opened instead.
    val openFaq: () -> Unit = {
        if (currentActivity != null) {
            val faqUrl = featureManager.getRemoteConfig(PrideRelUrls::class.java, Feature.PrideRelURLs).value?.faqs
                ?: currentActivity.getString(R.string.faq_url)
            CustomTabsLauncher.openUrlInActivity(
                currentActivity,
                faqUrl
            )
        }
    }

    // Every detected barcode gives a long-press haptic first, then branches on the kind of screen
    // state this destination was opened with.
    val successScan: (Pair<String, JalroviaBarcodeFormat>) -> Unit = { scannedBarcodeData ->
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        when (screenState) {
            is ScanScreenState.AddMembership -> {
                if (screenState.loyaltyProgram?.let {
                        viewModel.addMembership(
                            it.id,
                            scannedBarcodeData
                        )
                    } == null) {
                    // With a loyalty program we attempt to add the membership.
                    // Without one, or when adding returns null, the scan data is passed on.
                    navigateOnScanCustomCard(scannedBarcodeData)
                }
            }
            is ScanScreenState.UpdateMembership -> {
                // The update case never navigates from here; its success or failure reaches the
                // screen only through uiState, handled by the LaunchedEffect in
                // BarcodeScannerContent.
                viewModel.updateMembership(screenState.membership, scannedBarcodeData)
            }
        }
    }

    // successScan travels down as onSuccessScan and is finally invoked by the camera component as
    // onBarcodeDetected.
    BarcodeScannerContent(
        viewModel = viewModel,
        snackbarHostState = snackbarHostState,
        screenState = screenState,
        scanIntent = scanIntent,
        lifecycleOwner = lifecycleOwner,
        navigateOnAddLoyaltyCard = navigateOnAddLoyaltyCard,
        navigateOnImageScan = navigateOnImageScan,
        navigateOnManualEntrySelected = navigateOnManualEntrySelected,
        navigateBack = navigateBack,
        onFaqClicked = openFaq,
        onSuccessScan = successScan
    )
}

/**
 * Renders the main barcode scanning content.
 * Observes ViewModel state, manages dialogs, handles permissions, and lifecycle.
 */
@Composable
@OptIn(ExperimentalPermissionsApi::class)
internal fun BarcodeScannerContent(
    viewModel: PrideRelBarcodeScanningViewModel,
    snackbarHostState: JalroviaPlusSnackBarState,
    screenState: ScanScreenState,
    scanIntent: Intent,
    lifecycleOwner: LifecycleOwner,
    navigateOnAddLoyaltyCard: (LoyaltyProgramMembership) -> Unit,
    navigateOnImageScan: (Uri, Pair<String, JalroviaBarcodeFormat>) -> Unit,
    navigateOnManualEntrySelected: () -> Unit,
    navigateBack: () -> Unit,
    onFaqClicked: () -> Unit,
    onSuccessScan: (Pair<String, JalroviaBarcodeFormat>) -> Unit
) {
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    // Holds the latest lifecycle event of lifecycleOwner, which drives both the permission request
    // and the camera component.
    val lifeCycleState = lifecycleOwner.observeAsState()
    // Keyed on the State object, so the derived flag changes only when the event changes. For
    // example, ON_RESUME targets RESUMED and ON_PAUSE targets STARTED, giving true, while ON_STOP
    // targets CREATED, giving false.
    val lifeCycleIsAtLeastStarted =
        remember(lifeCycleState) {
            derivedStateOf {
                try {
                    // Lifecycle.Event.targetState throws IllegalArgumentException for ON_ANY, so
                    // that event counts as false here. Otherwise the flag is true once the target
                    // state is at least STARTED.
                    lifeCycleState.value.targetState.isAtLeast(Lifecycle.State.STARTED)
                } catch (e: IllegalArgumentException) {
                    false
                }
            }
        }
    // Tracks the CAMERA permission; the layout reads its status to choose between the camera view
    // and AccessRequired.
    val cameraPermissionState = rememberPermissionState(permission = Manifest.permission.CAMERA)

    // The picker result, which PickVisualMedia delivers as null when nothing is chosen, goes to
    // scanImage together with the program's barcode format (null without a program).
    // navigateOnImageScan is passed along so the ViewModel can continue to manual entry.
    val photoPickerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            viewModel.scanImage(
                snackbarHostState,
                haptic,
                uri,
                screenState.loyaltyProgram?.membershipBarcodeFormat,
                navigateOnImageScan
            )
        }

    // Loading drives the progress dialog, and Idle is the only state in which the camera component
    // receives enabled as true.
    val addLoyaltyProgramState = viewModel.uiState.collectAsState()
    val addLoyaltyProgramLoading = remember { derivedStateOf { addLoyaltyProgramState.value is Result2.Loading } }
    val addLoyaltyProgramIdle = remember { derivedStateOf { addLoyaltyProgramState.value is Result2.Idle } }
    // Remembered so the dialog's contents survive recomposition; both of its buttons clear it
    // before acting.
    val errorAlertState = remember { AlertDialogState() }

    // Restarts on every new uiState value. Success picks the add message for AddMembership and the
    // update message for any other state, shows it, then navigates with the returned membership.
    LaunchedEffect(addLoyaltyProgramState.value) {
        when (val state = addLoyaltyProgramState.value) {
            is Result2.Success -> {
                val message = when (screenState) {
                    is ScanScreenState.AddMembership -> context.getString(R.string.card_add_success_message)
                    else -> context.getString(R.string.card_update_success_message)
                }

                snackbarHostState.showSnackbar(
                    type = JalroviaPlusSnackBarType.SUCCESS,
                    message = message,
                    duration = SnackbarDuration.Short
                )
                navigateOnAddLoyaltyCard(state.data)
            }
            is Result2.Error -> {
                // A no-internet error gets the connectivity message; every other error gets the
                // generic save-failure message.
                val errorMessage =
                    if (isNoInternetError(state.error)) {
                        context.getString(R.string.no_connectivity_message)
                    } else {
                        context.getString(R.string.card_save_failure_message)
                    }
                val errorTitle = context.getString(R.string.error)
                // Retry does not resubmit the scan; it only clears the dialog and calls
                // resetState, while Cancel clears the dialog and leaves the screen.
                errorAlertState.show(
                    AlertDialogData(
                        title = errorTitle,
                        text = errorMessage,
                        primaryButtonText = context.getString(R.string.retry),
                        primaryAction = {
                            errorAlertState.clear()
                            viewModel.resetState()
                        },
                        secondaryButtonText = context.getString(R.string.cancel),
                        secondaryAction = {
                            errorAlertState.clear()
                            navigateBack()
                        }
                    )
                )
            }
            else -> {}
        }
    }

    // Keyed on the boolean, so it runs again only when the flag flips. Each time the lifecycle
    // falls below STARTED and then returns to it, for example after the photo picker or the FAQ
    // tab, the permission request is launched again.
    LaunchedEffect(lifeCycleIsAtLeastStarted.value) {
        if (lifeCycleIsAtLeastStarted.value) {
            cameraPermissionState.launchPermissionRequest()
        }
    }

    // Receives the State itself, so the dialog follows Loading without this function reading the
    // value.
    ProgressDialog(addLoyaltyProgramLoading)

    AlertDialog(alertDialogState = errorAlertState)

    // decodingEnabled is passed as a State, so the layout reads its current value when it composes
    // the camera component.
    BarcodeScannerContentLayout(
        cameraPermissionState = cameraPermissionState,
        scanIntent = scanIntent,
        lifeCycleState = lifeCycleState,
        decodingEnabled = addLoyaltyProgramIdle,
        photoPickerLauncher = photoPickerLauncher,
        navigateOnManualEntrySelected = navigateOnManualEntrySelected,
        onFaqClicked = onFaqClicked,
        onBarcodeDetected = onSuccessScan
    )
}

/**
 * Renders the barcode scanner layout with camera view and control buttons.
 */
@Composable
@OptIn(ExperimentalPermissionsApi::class)
internal fun BarcodeScannerContentLayout(
    cameraPermissionState: PermissionState,
    scanIntent: Intent,
    lifeCycleState: State<Lifecycle.Event>,
    decodingEnabled: State<Boolean>,
    photoPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    navigateOnManualEntrySelected: () -> Unit,
    onFaqClicked: () -> Unit,
    onBarcodeDetected: (Pair<String, JalroviaBarcodeFormat>) -> Unit
) {
    // Instruction text sits at the top, the FAQ link at the bottom, and the two buttons share a
    // row above the link. The scanner area fills the space between the instruction and the
    // manual-entry button.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        val (instruction, scanner) = createRefs()
        val (manual, upload, faq) = createRefs()

        // One modifier serves both permission branches, so the camera view and AccessRequired take
        // the same slot. fillToConstraints stretches its height from the instruction's bottom to
        // the manual button's top.
        val scannerModifier = Modifier.constrainAs(scanner) {
            top.linkTo(instruction.bottom)
            bottom.linkTo(manual.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            height = Dimension.fillToConstraints
        }

        Text(
            stringResource(R.string.scan_instruction),
            modifier =
                Modifier
                    .constrainAs(instruction) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }.padding(AppTheme.dimens.default)
        )

        // Granted shows the live camera; every other status, including a permission not yet asked
        // for, shows AccessRequired in the same slot.
        when (cameraPermissionState.status) {
            is PermissionStatus.Granted ->
                BarcodeScannerComponent(
                    scanIntent = scanIntent,
                    lifecycleEvent = lifeCycleState.value,
                    enabled = decodingEnabled.value,
                    modifier = scannerModifier,
                    onBarcodeDetected = onBarcodeDetected
                )
            is PermissionStatus.Denied ->
                AccessRequired(
                    modifier = scannerModifier
                )
        }

        // Upload runs from the parent start to the manual button's start and the manual button
        // from upload's end to the parent end, so with fillToConstraints the two widths share the
        // row. Tapping upload opens the picker for images only, and the result arrives in
        // photoPickerLauncher's callback.
        JalroviaButton(
            modifier = Modifier
                .constrainAs(upload) {
                    bottom.linkTo(faq.top)
                    start.linkTo(parent.start)
                    end.linkTo(manual.start)
                    width = Dimension.fillToConstraints
                }.padding(
                    start = AppTheme.dimens.medium,
                    top = AppTheme.dimens.medium,
                    end = AppTheme.dimens.small,
                    bottom = AppTheme.dimens.medium
                ),
            labelStringRes = R.string.upload_button_label,
            onClick = {
                photoPickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            },
            isTransparentButton = true
        )

        // Anchored to the FAQ text's top like the upload button, so both buttons rest on the same
        // baseline above it.
        JalroviaButton(
            modifier = Modifier.constrainAs(manual) {
                bottom.linkTo(faq.top)
                start.linkTo(upload.end)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }.padding(
                start = AppTheme.dimens.medium,
                top = AppTheme.dimens.medium,
                end = AppTheme.dimens.small,
                bottom = AppTheme.dimens.medium
            ),
            labelStringRes = R.string.manual_entry_button_label,
            onClick = navigateOnManualEntrySelected
        )

        // The FAQ text is pinned to the bottom edge. Because clickable comes after padding, only
        // the area inside the padding reacts to taps.
        Text(
            stringResource(R.string.scan_faq),
            modifier = Modifier
                .constrainAs(faq) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }.padding(AppTheme.dimens.default)
                .clickable { onFaqClicked.invoke() },
            textDecoration = TextDecoration.Underline
        )
    }
}

/**
 * Registers the scan route with horizontal slide animations for entering, leaving and popping.
 */
fun NavGraphBuilder.scanBarcodeDestination(
    navController: ComposeNavHostController<LoyaltyProgramDestinations>,
    topBarState: MutableState<TopBarState?>,
    snackbarHostState: JalroviaPlusSnackBarState,
    featureManager: FeatureManager
) {
    val route = NavRoutes.route(ScanBarcodeDestination::class)
    composable(
        route,
        enterTransition = { AnimationType.SLIDE_HORIZONTAL.inEnterAnimation() },
        exitTransition = { AnimationType.SLIDE_HORIZONTAL.inExitAnimation() },
        popEnterTransition = { AnimationType.SLIDE_HORIZONTAL.inPopEnterAnimation() },
        popExitTransition = { AnimationType.SLIDE_HORIZONTAL.inPopExitAnimation() }
    ) {
        // Takes the last nav controller and the last stack entry recorded under this route; when
        // there is none, the destination renders nothing.
        val navControllers =
            getLocalNavController().current
        val lastScreen = navControllers.values.last()
        val destination = lastScreen.stackMap[route]?.lastOrNull()

        destination?.let {
            // The entry is cast to ScanBarcodeDestination to reach the screen state it was opened
            // with.
            val scanDestination = it as ScanBarcodeDestination
            val context = LocalContext.current
            // The scanner is limited to the program's zxing format when the program has one. With
            // no program, or no format, it falls back to ScanOptions.ALL_CODE_TYPES.
            val formats = scanDestination.scanScreenState.loyaltyProgram?.membershipBarcodeFormat?.zxingFormat?.let {
                listOf(it.name)
            } ?: ScanOptions.ALL_CODE_TYPES
            // Built without remember keys, so the intent is created once while this destination
            // stays composed. It uses camera id 0 with the beep enabled.
            val scanIntent =
                remember {
                    ScanContract().createIntent(
                        context,
                        ScanOptions().apply {
                            setDesiredBarcodeFormats(formats)
                            setCameraId(0)
                            setBeepEnabled(true)
                        }
                    )
                }

            // Runs once when the destination enters composition. Back pops one entry, and Cancel
            // pops back to the loyalty dashboard.
            LaunchedEffect(Unit) {
                topBarState.value =
                    TopBarState(
                        title = context.getString(R.string.scan_header),
                        leadingActionItem = IconSource2.VectorSource(Icons.Filled.ArrowBack),
                        onLeadingActionClicked = {
                            navController.popBackStack()
                        },
                        trailingActionItem = IconSource2.TextSource(context.getString(R.string.cancel)),
                        onTrailingActionClicked = {
                            navController.popTo(LoyaltyProgramDestinations.LoyaltyDashboardDestination::class)
                        }
                    )
            }

            // Each navigation lambda pushes a ManualEntryDestination except the success path. A
            // custom card carries only the scanned data with no program or uri, image scans carry
            // the uri and decoded data, and manual entry carries neither.
            ScanBarcodeScreenEntry(
                scanIntent = scanIntent,
                featureManager = featureManager,
                snackbarHostState = snackbarHostState,
                screenState = scanDestination.scanScreenState,
                navigateOnScanCustomCard = { scanData ->
                    navController.navigate(
                        ManualEntryDestination(
                            ManualEntryScreenState.AddMembership(
                                loyaltyProgram = null,
                                uri = null,
                                scannedBarcodeData = scanData
                            )
                        )
                    )
                },
                navigateOnAddLoyaltyCard = { membership ->
                    navController.navigate(
                        MembershipDetailsDestination(membership, true)
                    ) {
                        // Pops everything above the dashboard route before showing the membership
                        // details, so back from there returns to the dashboard and not to this
                        // scanner.
                        popUpTo(LoyaltyProgramDestinations.LoyaltyDashboardDestination.route())
                    }
                },
                navigateOnImageScan = { uri, scanData ->
                    navController.navigate(
                        ManualEntryDestination(
                            ManualEntryScreenState.create(scanScreenState = scanDestination.scanScreenState, uri = uri, barcodeString = scanData)
                        )
                    )
                },
                navigateOnManualEntrySelected = {
                    navController.navigate(
                        ManualEntryDestination(
                            ManualEntryScreenState.create(scanScreenState = scanDestination.scanScreenState, uri = null, barcodeString = null)
                        )
                    )
                },
                navigateBack = { navController.popBackStack() }
            )
        }
    }
}
