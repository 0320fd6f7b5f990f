/*
 * Decodes a barcode from a chosen image, then adds or updates a loyalty membership with that
 * barcode, and reports save progress through one state flow. scanImage runs the decoder. On
 * success it passes the text and mapped format to a navigation callback and gives a haptic pulse.
 * On failure it shows a snackbar picked by exception type. Scanning never changes uiState.
 * addMembership and updateMembership set Loading, await their use case and end in Success or
 * Error, and resetState puts the flow back to Idle.
 */
package com.brarelix.jalrovia.loyaltycardsui.viewmodel

import android.net.Uri
import androidx.compose.material.SnackbarDuration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.NotFoundException
import com.google.zxing.Result as ZxingResult
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import com.brarelix.jalrovia.contentclient.priderel.model.AddLoyaltyCardInput
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.contentclient.priderel.model.UpdateLoyaltyCardInput
import com.brarelix.jalrovia.loyaltycardsui.R
import com.brarelix.jalrovia.loyaltycardsui.compose.state.Result2
import com.brarelix.jalrovia.loyaltycardsui.compose.state.JalroviaPlusSnackBarState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.JalroviaPlusSnackBarType
import com.brarelix.jalrovia.loyaltycardsui.usecase.AddPrideRelUseCase
import com.brarelix.jalrovia.loyaltycardsui.usecase.UpdatePrideRelUseCase
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.promo.BarcodeDecoder
import strings.Localizer
import timber.log.Timber
import java.io.IOException

/**
 * Drives both the scan-image flow and the add/update calls, exposing their progress as a single
 * Result2 stream.
 */
class PrideRelBarcodeScanningViewModel(
    private val imageScannerManager: BarcodeDecoder,
    private val stringResources: Localizer,
    private val addUseCase: AddPrideRelUseCase,
    private val updateUseCase: UpdatePrideRelUseCase
) : ViewModel() {

    /**
     * Only this class writes the flow, and consumers see the read-only view below. It starts Idle.
     */
    private val _uiState: MutableStateFlow<Result2<LoyaltyProgramMembership>> = MutableStateFlow(Result2.Idle)
    val uiState = _uiState.asStateFlow()

    /**
     * The expression body makes this return the launched Job, while updateMembership returns Unit.
     */
    fun addMembership(
        loyaltyProgramId: String,
        scannedBarcodeData: Pair<String, JalroviaBarcodeFormat>
    ) = viewModelScope.launch {
        _uiState.value = Result2.Loading

        // Arguments are positional: the program id first, then the scanned text and format third
        // and fourth. The two nulls leave those fields empty.
        val input = AddLoyaltyCardInput.AddProgramMembershipInput(
            loyaltyProgramId,
            null,
            scannedBarcodeData.first,
            scannedBarcodeData.second,
            null
        )

        // The use case returns a Kotlin Result, which is mapped onto Result2 so the UI sees one
        // terminal state.
        addUseCase.execute(input)
            .onSuccess { _uiState.value = Result2.Success(it) }
            .onFailure { _uiState.value = Result2.Error(it) }
    }

    fun updateMembership(
        membership: LoyaltyProgramMembership,
        scannedBarcodeData: Pair<String, JalroviaBarcodeFormat>
    ) {
        viewModelScope.launch {
            _uiState.value = Result2.Loading

            // When getUpdateResult returns null, neither callback runs, so uiState stays Loading
            // until resetState is called.
            getUpdateResult(membership, scannedBarcodeData)
                ?.onSuccess { _uiState.value = Result2.Success(it) }
                ?.onFailure { _uiState.value = Result2.Error(it) }
        }
    }

    // Returns null when the membership has neither a loyalty program nor a custom card name
    private suspend fun getUpdateResult(
        membership: LoyaltyProgramMembership,
        pair: Pair<String, JalroviaBarcodeFormat>
    ): Result<LoyaltyProgramMembership>? {
        // The program branch is checked first, so a membership with both a program and a custom
        // card name is updated as a program membership.
        return if (membership.loyaltyProgram != null) {
            // Only the barcode text and format come from the scan. The membership id, membership
            // number and card number are carried over unchanged.
            UpdateLoyaltyCardInput.UpdateProgramMembershipInput(
                membership.membershipId,
                membership.loyaltyProgram!!.id,
                membership.membershipNumber,
                pair.first,
                pair.second,
                membership.cardNumber
            ).let {
                updateUseCase.execute(it)
            }
        } else if (membership.customCardName != null) {
            UpdateLoyaltyCardInput.UpdateCustomCardInput(
                membership.membershipId,
                membership.customCardName!!,
                membership.membershipNumber,
                pair.first,
                pair.second,
                membership.cardNumber
            ).let {
                updateUseCase.execute(it)
            }
        } else {
            null
        }
    }

    fun resetState() {
        _uiState.value = Result2.Idle
    }

    /**
     * IOException and any unexpected exception both show the file-fetching message, while
     * NotFoundException shows the barcode-not-found message. All three cases are logged.
     */
    private fun showScanError(
        snackBarState: JalroviaPlusSnackBarState,
        throwable: Throwable
    ) {
        val errorMessage =
            when (throwable) {
                is IOException -> {
                    Timber.e(throwable, "Invalid File URI")
                    stringResources.getFormattedString(R.string.error_fetching_file_error_message)
                }
                is NotFoundException -> {
                    Timber.e(throwable, "Barcode not found in image")
                    stringResources.getFormattedString(R.string.barcode_not_found_snackbar_message)
                }
                else -> {
                    Timber.e(throwable)
                    stringResources.getFormattedString(R.string.error_fetching_file_error_message)
                }
            }

        snackBarState.showSnackbar(
            JalroviaPlusSnackBarType.FAILURE,
            errorMessage,
            SnackbarDuration.Short
        )
    }

    private fun handleScanResult(
        hapticFeedback: HapticFeedback,
        uri: Uri,
        result: ZxingResult,
        navigateOnImageScan: (uri: Uri, result: Pair<String, JalroviaBarcodeFormat>) -> Unit
    ) {
        // The decoded text is used as the membership number.
        val membershipNumber = result.text
        val barcodeFormat = result.barcodeFormat

        val mappedBarcodeFormat = JalroviaBarcodeFormat.fromZxingFormat(barcodeFormat)
        val scanResult = Pair(membershipNumber, mappedBarcodeFormat)

        // pass the image URI and the scanned barcode back to the caller
        navigateOnImageScan(uri, scanResult)
        // Haptic feedback fires only after the navigation callback returns.
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }

    fun scanImage(
        snackbarHostState: JalroviaPlusSnackBarState,
        hapticFeedback: HapticFeedback,
        uri: Uri?,
        barcodeFormat: JalroviaBarcodeFormat?,
        navigateOnImageScan: (uri: Uri, result: Pair<String, JalroviaBarcodeFormat>) -> Unit
    ) {
        // A given format becomes a one-item list, and a null format becomes an empty list.
        val barcodeFormats = barcodeFormat
            ?.let {
                listOf(barcodeFormat)
            } ?: listOf()

        when (uri) {
            // A null uri ends silently, with no snackbar, haptic feedback or callback.
            null -> return
            else -> {
                // scanImage is not launched in viewModelScope, so decode runs on the caller's
                // thread, and its Result is handled there before scanImage returns.
                imageScannerManager.decode(uri, barcodeFormats)
                    .onSuccess { handleScanResult(hapticFeedback, uri, it, navigateOnImageScan) }
                    .onFailure { err -> showScanError(snackbarHostState, err) }
            }
        }
    }
}
