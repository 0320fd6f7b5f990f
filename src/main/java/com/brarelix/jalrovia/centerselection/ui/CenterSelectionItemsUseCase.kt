package com.brarelix.jalrovia.centerselection.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.centerselection.CenterPresenceManager
import app.centerselection.CenterSelectionResult
import app.centerselection.CenterSelector
import app.util.formatOpeningHours
import app.util.getDescription
import center.hours.hasLateNightDining
import center.hours.todayHours
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.network.WebsiteEnvironment
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

/**
 * Builds the center selection rows from selectCenters output. The rows are of several item types,
 * hence List<Any>.
 */
class CenterSelectionItemsUseCase(
    private val centerSelections: CenterSelector,
    private val centerPresenceManager: CenterPresenceManager,
    private val websiteEnvironment: WebsiteEnvironment,
    useCaseSchedulers: SchedulerProvider
) : SingleUseCase<CenterSelectionItemsUseCase.Input, List<Any>>(useCaseSchedulers) {

    data class Input(
        val activity: FragmentActivity,
        val showSuggestedCenters: Boolean
    )

    override fun execute(params: Input): Single<List<Any>> {
        return items(params)
    }

    private fun createOpeningHoursItem(
        center: Center,
        context: Context
    ): OpeningHoursItem? {
        // Without a slug no opening hours URL can be formed, so no hours row is shown.
        val slug = center.slug ?: return null
        val url =
            websiteEnvironment.basicCenterUrl(slug).append("opening-hours/").toString()
        // When today's hours are absent, openingHours is null but the description and URL are
        // still set.
        val today = center.todayHours()
        val openingHours =
            today?.let { formatOpeningHours(context, it.opening, it.closing) }
        val description =
            getDescription(context, center.hasLateNightDining())
        return OpeningHoursItem(openingHours, description, url)
    }

    private fun buildItems(result: CenterSelectionResult, input: Input): List<Any> {
        val context = input.activity
        val selectedCenter = centerPresenceManager.selectedCenter
        var openingHoursItem: OpeningHoursItem? =
            selectedCenter?.let { center -> createOpeningHoursItem(center, context) }
        // isNZ is true when result.nzCenters is empty, and then the NZ rows are built from
        // result.suggestions instead.
        val isNZ = result.nzCenters.isEmpty()
        val showSuggestions = input.showSuggestedCenters
        // Suggestions are kept only when showSuggestions is true and a center is selected, and the
        // selected center itself is left out.
        val suggestionsItemList = result.suggestions
            .filter { showSuggestions && selectedCenter != null && it.first.slug != selectedCenter.slug }
            .mapNotNull {
                SuggestCenterItem.create(
                    context,
                    it.first,
                    it.second
                )
            }
        // Set by every loop below that meets the selected center; the last match wins
        var selectedCenterItem: SuggestCenterItem? = null
        // Each state key becomes one RegionItem. Centers for which create returns null are dropped
        // from it.
        val regionItems = result.auCentersByState.map { stateAndCenters ->
            val items = stateAndCenters.value.mapNotNull {
                // With no selected center this compares against null, so only a center whose slug
                // is null would match.
                if (it.first.slug == selectedCenter?.slug) {
                    selectedCenterItem =
                        SuggestCenterItem.create(context, it.first, it.second, false)
                }
                SuggestCenterItem.create(context, it.first, it.second)
            }
            RegionItem(state = stateAndCenters.key, centers = items)
        }
        var nzItems = if (isNZ) {
            result.suggestions.map {
                if (it.first.slug == selectedCenter?.slug) {
                    selectedCenterItem = SuggestCenterItem.create(context, it.first, it.second, false)
                }
                NzCenterItem.create(context, it.first, it.second)
            }
        } else {
            result.nzCenters.map {
                if (it.first.slug == selectedCenter?.slug) {
                    selectedCenterItem = SuggestCenterItem.create(context, it.first, it.second, false)
                }
                NzCenterItem.create(context, it.first, it.second)
            }
        }

        val list = mutableListOf<Any>()
        // When showSuggestions is false, the list holds only the NZ rows or the state rows, with
        // no selected center or hours row.
        if (!showSuggestions) list.addAll(if (isNZ) nzItems else regionItems)
        else {
            selectedCenterItem?.let { list.add(it) }
            openingHoursItem?.let { list.add(it) }
            if (!isNZ) list.addAll(suggestionsItemList)
            // If isNZ is false and selectedCenterItem is null or has neither region, no branch runs
            // and the list ends after the suggestions.
            when {
                isNZ || selectedCenterItem?.region == Center.Country.NEW_ZEALAND -> {
                    // New Zealand centers first, Australian states grouped below
                    list.addAll(nzItems)
                    list.add(
                        CountryItem(
                            Center.Country.AUSTRALIA,
                            emptyList(),
                            regionItems
                        )
                    )
                }
                selectedCenterItem?.region == Center.Country.AUSTRALIA -> {
                    // Australian states first, New Zealand centers grouped below
                    list.addAll(regionItems)
                    list.add(
                        CountryItem(
                            Center.Country.NEW_ZEALAND,
                            result.nzCenters.mapNotNull {
                                SuggestCenterItem.create(context, it.first, it.second)
                            },
                            emptyList()
                        )
                    )
                }
            }
        }
        // Returns a new list, so later changes to the mutable builder cannot reach callers.
        return list.toList()
    }

    fun items(params: Input): Single<List<Any>> {
        // The same showSuggestedCenters flag drives both this request (the selector's third
        // argument asks for the suggestions group) and the layout chosen in buildItems. The current
        // centre is not reset.
        return centerSelections.selectCenters(
            params.activity,
            false,
            params.showSuggestedCenters
        )
            .map {
                buildItems(result = it, input = params)
            }
    }

    companion object
}
