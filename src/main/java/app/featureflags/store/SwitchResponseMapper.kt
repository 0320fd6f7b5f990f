/*
 * Adapts the rules library's switch mapper to an RxJava Function so it can be passed to map,
 * turning a FeatureList into features keyed by slug.
 */
package app.featureflags.store

import app.featureflags.model.FeatureList
import io.reactivex.rxjava3.functions.Function
import rules.Feature
import rules.SwitchRules

internal object SwitchResponseMapper : Function<FeatureList, Map<String, Feature>> {
  fun mapResponse(response: FeatureList) = SwitchRules.switchMapper().invoke(response)

  override fun apply(t: FeatureList): Map<String, Feature> = mapResponse(t)
}
