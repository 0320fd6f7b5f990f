/*
 * Enters an instant draw on the view model's coroutine scope and exposes the outcome through two
 * state flows. The draw state starts idle and takes each successful result. The error flag starts
 * null and is set to true on failure.
 */
package com.brarelix.jalrovia.promos.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarelix.jalrovia.promos.usecase.EnterInstantDrawResult
import com.brarelix.jalrovia.promos.usecase.EnterInstantDrawUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DrumRollViewModel(
    private val useCase: EnterInstantDrawUseCase
) : ViewModel() {

    private val _drawState = MutableStateFlow<EnterInstantDrawResult>(
        EnterInstantDrawResult.EnterInstantDrawIdle
    )
    /**
     * Null means no failure has been seen yet; nothing here resets it, so once it is true it stays
     * true.
     */
    private val _drawError = MutableStateFlow<Boolean?>(null)
    val drawState: StateFlow<EnterInstantDrawResult> get() = _drawState
    val drawError: StateFlow<Boolean?> get() = _drawError

    fun enterInstantDraw(offerId: String, centerSlug: String) {
        viewModelScope.launch {
            // On success only the draw state changes; on failure only the error flag changes, and
            // the previous draw state stays in place.
            useCase.enterInstantDraw(
                offerId = offerId,
                centerSlug = centerSlug
            ).onSuccess {
                _drawState.value = it
            }.onFailure {
                _drawError.value = true
            }
        }
    }
}
