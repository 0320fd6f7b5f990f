/*
 * Resolves a feature's value from remote switches, falling back to the feature's own local values.
 */
package app.featureconfig

import app.featureflags.store.RemoteFeatureManager
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.featuremanagement.local.isAvailableAt
import rules.EvaluationResult

class RemoteFeatureResolver(
        private val remoteFeatureManager: RemoteFeatureManager) : FeatureManager {

    override fun resolve(classOfT: Class<*>, feature: Feature): EvaluationResult {

        // A feature that is unavailable here returns its disabled value before any remote lookup.
        if(!feature.isAvailableAt()){
            return EvaluationResult(value = feature.disabledValue)
        }

        // A missing remote key and a null switch result both yield the default value.
        return feature.remoteKey?.let {
            remoteFeatureManager.getSwitch(classOfT, it)
        } ?: EvaluationResult(value = feature.defaultValue)
    }
}
