/*
 * Adds or updates a loyalty card from manually entered fields and publishes the outcome as a state
 * flow. A call to addUpdateMembership starts a coroutine in viewModelScope, sets the state to
 * Loading, and passes the fields to getResult. getResult chooses one of four inputs for the add or
 * update use case. The returned Result is then turned into Success or Error on the same
 * mutableState that uiState exposes, so observers see Idle, then Loading, then one outcome for
 * each call.
 */
package com.brarelix.jalrovia.loyaltycardsui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import com.brarelix.jalrovia.contentclient.priderel.model.AddLoyaltyCardInput
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.contentclient.priderel.model.UpdateLoyaltyCardInput
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ManualEntryScreenState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.Result2
import com.brarelix.jalrovia.loyaltycardsui.usecase.AddPrideRelUseCase
import com.brarelix.jalrovia.loyaltycardsui.usecase.UpdatePrideRelUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class PrideRelManualEntryViewModel(
    private val addUseCase: AddPrideRelUseCase,
    private val updateUseCase: UpdatePrideRelUseCase,
) : ViewModel() {

    /**
     * Starts as Idle and is written only inside addUpdateMembership, so anything that collects
     * uiState before the first submit sees Idle.
     */
    private val mutableState = MutableStateFlow<Result2<LoyaltyProgramMembership>>(Result2.Idle)
    val uiState: StateFlow<Result2<LoyaltyProgramMembership>> = mutableState.asStateFlow()

    // Returns null when there is neither a program nor a custom card name
    private suspend fun getResult(
        screenState: ManualEntryScreenState,
        customCardName: String?,
        barcodeValue: String?,
        barcodeFormat: JalroviaBarcodeFormat?,
        membershipNumber: String?,
        cardNumber: String?,
    ): Result<LoyaltyProgramMembership>? {
        // Because the when is the returned expression, the compiler requires it to cover every
        // ManualEntryScreenState case. Both branches use the same rule for choosing the input
        // type.
        return when (screenState) {
            is ManualEntryScreenState.AddMembership -> {
                // A selected program takes priority, and the custom name is read only when
                // loyaltyProgram is null. For example, with a program set and customCardName
                // "Gym", a program-membership input is sent and "Gym" is ignored.
                screenState.loyaltyProgram?.let { loyaltyProgram ->
                    addUseCase.execute(
                        input = AddLoyaltyCardInput.AddProgramMembershipInput(
                            loyaltyProgramId = loyaltyProgram.id,
                            membershipNumber = membershipNumber,
                            barcodeValue = barcodeValue,
                            barcodeFormat = barcodeFormat,
                            cardNumber = cardNumber
                        )
                    )
                } ?: customCardName?.let {
                    // Reached only with no program; a null customCardName makes the whole branch,
                    // and so getResult, return null without calling the use case.
                    addUseCase.execute(
                        input = AddLoyaltyCardInput.AddCustomCardInput(
                            customCardName = it,
                            membershipNumber = membershipNumber,
                            barcodeValue = barcodeValue,
                            barcodeFormat = barcodeFormat,
                            cardNumber = cardNumber
                        )
                    )
                }
            }
            is ManualEntryScreenState.UpdateMembership -> {
                // Both update inputs carry the membershipId of the existing loyaltyMembership, so
                // the same record is targeted whichever input type is sent.
                screenState.loyaltyProgram?.let { loyaltyProgram ->
                    updateUseCase.execute(
                        input = UpdateLoyaltyCardInput.UpdateProgramMembershipInput(
                            membershipId = screenState.loyaltyMembership.membershipId,
                            loyaltyProgramId = loyaltyProgram.id,
                            membershipNumber = membershipNumber,
                            barcodeValue = barcodeValue,
                            barcodeFormat = barcodeFormat,
                            cardNumber = cardNumber
                        )
                    )
                } ?: customCardName?.let {
                    updateUseCase.execute(
                        input = UpdateLoyaltyCardInput.UpdateCustomCardInput(
                            membershipId = screenState.loyaltyMembership.membershipId,
                            customCardName = it,
                            membershipNumber = membershipNumber,
                            barcodeValue = barcodeValue,
                            barcodeFormat = barcodeFormat,
                            cardNumber = cardNumber
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns at once; the result arrives later through uiState, not through a return value.
     */
    fun addUpdateMembership(
        screenState: ManualEntryScreenState,
        customCardName: String?,
        barcodeValue: String?,
        barcodeFormat: JalroviaBarcodeFormat?,
        membershipNumber: String?,
        cardNumber: String?,
    ) {
        viewModelScope.launch {
            // Set before the suspending use-case call, so the UI can show progress while the
            // request runs.
            mutableState.value = Result2.Loading
            getResult(
                screenState = screenState,
                customCardName = customCardName,
                barcodeValue = barcodeValue,
                barcodeFormat = barcodeFormat,
                membershipNumber = membershipNumber,
                cardNumber = cardNumber
            )?.also { result ->
                result.onSuccess { membership ->
                    mutableState.value = Result2.Success(membership)
                }
                // Exactly one of onSuccess or onFailure fires for a given Result, so each call
                // ends with either Success or Error.
                result.onFailure {
                    mutableState.value = Result2.Error(it)
                }
            }
        }
    }

}
