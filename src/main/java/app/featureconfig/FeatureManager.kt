package app.featureconfig

import com.brarelix.jalrovia.featuremanagement.local.Feature
import rules.EvaluationResult

/**
 * Answers the value of a [Feature] flag: the remote switch where the feature has a remote key and
 * is available at this distribution level, else the feature's own default.
 * The typed getters give the value only when it is of the asked type, else null.
 */
interface FeatureManager {

    fun resolve(classOfT: Class<*>, feature: Feature): EvaluationResult

    fun <T> getFeature(classOfT: Class<T>, feature: Feature): FeatureValue<T> =
        FeatureValue.of(classOfT, resolve(classOfT, feature))

    fun <T> get(classOfT: Class<T>, feature: Feature): FeatureValue<T> = getFeature(classOfT, feature)

    fun <T> getValue(classOfT: Class<T>, feature: Feature): FeatureValue<T> = getFeature(classOfT, feature)

    fun <T> getFeatureValue(classOfT: Class<T>, feature: Feature): FeatureValue<T> = getFeature(classOfT, feature)

    fun <T> featureValue(classOfT: Class<T>, feature: Feature): FeatureValue<T> = getFeature(classOfT, feature)

    fun <T> getConfig(classOfT: Class<T>, feature: Feature): FeatureValue<T> = getFeature(classOfT, feature)

    fun <T> getRemoteConfig(classOfT: Class<T>, feature: Feature): FeatureValue<T> = getFeature(classOfT, feature)
}

inline fun <reified T : Any> FeatureManager.getFeature(feature: Feature): FeatureValue<T> =
    getFeature(T::class.java, feature)

inline fun <reified T : Any> FeatureManager.flag(feature: Feature): FeatureValue<T> =
    getFeature(T::class.java, feature)

inline fun <reified T : Any> FeatureManager.getFlag(feature: Feature): FeatureValue<T> =
    getFeature(T::class.java, feature)

/**
 * A flag's value as type [T] (null when unset or of another type) and the cohort that gave it.
 */
class FeatureValue<T>(val cohortName: String?, val value: T?) {

    fun value(): T? = value

    fun valueOrNull(): T? = value

    fun valueAsNullable(): T? = value

    override fun toString(): String = "FeatureValue(cohortName=$cohortName, value=$value)"

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T> of(classOfT: Class<T>, result: EvaluationResult): FeatureValue<T> {
            val boxed = (classOfT as Class<Any>).kotlin.javaObjectType
            val value = result.value?.takeIf { boxed.isInstance(it) } as T?
            return FeatureValue(result.cohortName, value)
        }
    }
}
