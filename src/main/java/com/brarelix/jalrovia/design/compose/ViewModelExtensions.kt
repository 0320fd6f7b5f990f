/*
 * Forwards every LiveData value into a MutableSharedFlow from a coroutine in viewModelScope, so
 * forwarding ends when the ViewModel is cleared.
 */
package com.brarelix.jalrovia.design.compose

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

fun <T>ViewModel.ldToSharedFlow(liveData: LiveData<T>, flow: MutableSharedFlow<T>) = viewModelScope.launch {
    liveData.asFlow().collect {
        flow.emit(it)
    }
}
