/*
 * Loads center suggestions and region-grouped center lists through CenterSelector and turns them
 * into the PreferredCenters model. The selector's result goes through the same conversion helper
 * twice: once for the flat suggestion list and once for each AusState entry, which gives one
 * RegionItem per map key. Centers for which SuggestCenterItem.create returns null are dropped, so
 * the output lists can be shorter than the source.
 */
package app.centerselection.usecase

import androidx.fragment.app.FragmentActivity
import app.centerselection.CenterSelector
import app.centerselection.usecase.FetchPreferredCenters.Input
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.centerselection.ui.RegionItem
import com.brarelix.jalrovia.centerselection.ui.SuggestCenterItem
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.onboarding.preferredcenter.viewmodel.usecase.PreferredCenters
import io.reactivex.rxjava3.core.Single

class FetchPreferredCenters(
  private val centerSelections: CenterSelector,
  useCaseSchedulers: SchedulerProvider
) : SingleUseCase<Input, PreferredCenters>(useCaseSchedulers) {
  data class Input(val activity: FragmentActivity)

  public override fun execute(input: Input): Single<PreferredCenters> {
    return fetchPreferredCenters(input)
  }

  fun fetchPreferredCenters(params: Input): Single<PreferredCenters> {
    // The current centre keeps its place in the suggestions and the cached centre lists are used.
    return centerSelections
        .selectCenters(
            activity = params.activity,
            resetCurrent = false,
            forceReload = false
        )
        .map {
          return@map PreferredCenters(
              preferredCentres = it.suggestions.toSuggestedCentersItems(),
              regions = it.auCentersByState.toAusStateCentersItems()
          )
        }
  }

  /**
   * Keeps only the Center from each pair and ignores the second element. For example, three pairs
   * where one center's create returns null give two items, and an empty list gives an empty list.
   */
  private fun List<Pair<Center, *>>.toSuggestedCentersItems(): List<SuggestCenterItem> {
    return this
        .map { it.first }
        .mapNotNull {
          SuggestCenterItem.create(center = it)
        }
  }

  /**
   * RegionItems follow the map's iteration order. A state whose centers all fail conversion still
   * gets an item, with an empty centers list.
   */
  private fun Map<AusState, List<Pair<Center, *>>>.toAusStateCentersItems(): List<RegionItem> {
    return map {
      val auState = it.key
      val centers = it.value.toSuggestedCentersItems()
      return@map RegionItem(
          state = auState,
          centers = centers
      )
    }
  }
}
