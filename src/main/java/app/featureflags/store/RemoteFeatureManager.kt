package app.featureflags.store

import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import io.reactivex.rxjava3.core.Completable
import rules.EvaluationResult

/**
 * The remote feature switches: loaded by [initialize], evaluated against the user's [setValues]
 * (platform, version, region, centre, ...) and cohort seed.
 */
interface RemoteFeatureManager {

    fun initialize(): Completable

    /** The seed that places the user in a cohort; null keeps the one made on first use. */
    fun setCohortSeed(seed: Long?)

    fun setValues(values: Map<Property, Any>)

    /** The switch's value for these values, or null when there is no such switch of that type. */
    fun getSwitch(classOfT: Class<*>, featureSlug: String): EvaluationResult?
}
