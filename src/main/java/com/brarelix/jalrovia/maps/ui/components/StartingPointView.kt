/*
 * Shows a search bar above a store list so the user can pick a starting point. Each edit to the
 * search text starts a 300 ms debounce: a spinner shows while it waits, then the view model
 * filters the store locations and records the search term if the text is not blank. The filtered
 * stores come back through a flow collected as state and fill the list. Tapping a store hides the
 * keyboard and sends a SelectLocation event to the map camera state.
 */
package com.brarelix.jalrovia.maps.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppTheme
import app.theme.ThemeColors
import com.brarelix.jalrovia.design.compose.components.JalroviaPlusSearchBar
import com.brarelix.jalrovia.maps.ui.LocalMapCameraState
import com.brarelix.jalrovia.maps.ui.MapEvent
import com.brarelix.jalrovia.maps.viewmodel.StoresMapViewModel
import com.brarelix.jalrovia.stores.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lets the user pick a starting point by filtering the store list with a debounced search.
 */
@Composable
fun StartingPointView() {
    // Both states are remembered, so they survive recomposition; only the debounce writes to
    // loading.
    val searchText = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val viewModel = viewModel<StoresMapViewModel>()
    val scope = rememberCoroutineScope()
    val stateMachine = LocalMapCameraState.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // The empty initial list lets the column render before the flow's first emission.
    val storeLocations = viewModel.getStoreLocationsFlow().collectAsState(emptyList())

    // This also runs on first composition, so after 300 ms the list is filtered with an empty
    // string, and no search is tracked for it.
    searchText.value.useDebounce(
        scope = scope,
        loading = loading,
        delayMillis = 300L,
    ) { filter ->
        viewModel.filterStoreLocations(filter)
        // Blank text still filters the list but is never tracked.
        if (searchText.value.isNotBlank()) {
            viewModel.trackSearch(wayFindingSearch = StoresMapViewModel.WayFindingSearch.WAYFINDING_ORIGIN, term = filter)
        }
    }

    Column {
        JalroviaPlusSearchBar(
            hint = stringResource(id = R.string.from_hint_store_search),
            searchStringState = searchText.value,
            onTextChange = { searchText.value = it },
            autofocus = true
        )

        LoadingOverlay(loading.value) {
            StoreList(storeLocations.value.orEmpty()) { source ->
                softwareKeyboardController?.hide()
                stateMachine.handleEvent(MapEvent.SelectLocation(source))
            }
        }
    }
}

@Composable
fun LoadingOverlay(
    shown: Boolean,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = if (shown) {
            Alignment.Center
        } else {
            Alignment.TopCenter
        }
    ) {
        content()
        // The indicator is drawn after the content, so it sits on top of the list.
        if (shown) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(AppTheme.dimensions.loadingIndicatorSize)
                    .padding(top = AppTheme.dimensions.loadingIndicatorTopPadding),
                color = ThemeColors.loadingIndicator,
                strokeCap = StrokeCap.Round,
            )
        }
    }
}

/**
 * Debounces changes of this value: calls [onChange] after [delayMillis], cancelling the
 * pending call when the value changes or the effect is disposed.
 */
@Composable
private fun <T> T.useDebounce(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    delayMillis: Long = 300L,
    onChange: (T) -> Unit
): T {
    val state by rememberUpdatedState(newValue = this)
    // Keying on the value means each change disposes the previous effect, cancelling its pending
    // job. If "ab" is typed within 300 ms, the job for "a" is cancelled and only "ab" reaches
    // onChange.
    DisposableEffect(key1 = state) {
        val job: Job = scope.launch {
            loading.value = true
            delay(delayMillis)
            onChange(state)
            loading.value = false
        }

        object : DisposableEffectResult {
            override fun dispose() {
                // A job cancelled during its delay never reaches the reset at 122, so loading is
                // cleared here.
                loading.value = false
                job.cancel()
            }
        }
    }

    // The value is returned unchanged, so the call can sit inline on the watched expression.
    return state
}
