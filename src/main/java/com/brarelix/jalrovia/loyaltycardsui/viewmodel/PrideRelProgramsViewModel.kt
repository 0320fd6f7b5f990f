/*
 * Exposes a loyalty program list fetched through the use case, plus a search-filtered view of it.
 * loadPrograms writes Loading, then Success or Error, into loadState. filteredProgramsState
 * combines the last successful list with searchQuery, which setSearchTerm updates. init calls
 * loadPrograms, so constructing the view model starts the first fetch.
 */
package com.brarelix.jalrovia.loyaltycardsui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgram
import com.brarelix.jalrovia.loyaltycardsui.compose.state.Result2
import com.brarelix.jalrovia.loyaltycardsui.usecase.PrideRelGetProgramsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PrideRelProgramsViewModel(
    private val useCase: PrideRelGetProgramsUseCase
) : ViewModel() {

    private val loadState = MutableStateFlow<Result2<List<LoyaltyProgram>>>(Result2.Idle)
    private val searchQuery = MutableStateFlow("")

    val searchTerm: StateFlow<String> = searchQuery

    val state: StateFlow<Result2<List<LoyaltyProgram>>>
        get() = loadState

    val filteredProgramsState = combine(
        loadState.mapNotNull { (it as? Result2.Success)?.data },
        searchTerm
    ) { programs, query ->
        if (query.isBlank()) programs
        else programs
            .filter { program ->
                matchesSearch(listOf(program.title).filterNotNull(), query)
            }
            .sortedWith(ProgramTitleComparator())
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        emptyList()
    )

    init {
        loadPrograms()
    }

    fun loadPrograms() {
        loadState.value = Result2.Loading
        viewModelScope.launch {
            useCase.execute(Unit)
                .onSuccess { programs -> loadState.tryEmit(Result2.Success(programs)) }
                .onFailure { error -> loadState.tryEmit(Result2.Error(error)) }
        }
    }

    fun setSearchTerm(query: String) {
        searchQuery.value = query
    }

    // True when some field contains every non-blank word of the query, ignoring case.
    private fun matchesSearch(fields: List<String>, searchQuery: String): Boolean {
        return fields.any { field ->
            searchQuery.split(' ')
                .filter { it.isNotBlank() }
                .all { field.contains(it, ignoreCase = true) }
        }
    }
}
