package app.featureflags.store

import api.SwitchResponse
import io.reactivex.rxjava3.functions.Function
import rules.Feature
import rules.SwitchRules

/**
 * Implementing the Rx Function lets this object be passed straight to Single.map.
 */
internal object SwitchResponseMapper : Function<SwitchResponse, Map<String, Feature>> {
  fun mapResponse(response: SwitchResponse) = SwitchRules.switchMapper().invoke(response)

  override fun apply(t: SwitchResponse): Map<String, Feature> = mapResponse(t)
}
