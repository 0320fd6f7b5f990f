/*
 * Keeps the current feature configurations and answers switch lookups from them. It loads them
 * from local storage when a valid copy exists, and otherwise from the remote loader. getSwitch
 * maps a feature's default result to the requested class, then runs the feature's rules against
 * the targeting values and cohort seed. initialize should complete, and setValues be called,
 * before any lookup. With no configs every lookup returns null, and a feature with rules reads the
 * lateinit values, which throws if they were never set.
 */
package app.featureflags.store

import android.content.SharedPreferences
import app.featureflags.model.FeatureList
import app.cache.DataStorage
import app.data.SingleLoader
import com.brarelix.jalrovia.common.storage.PreferenceOptionalDelegate
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import evaluation.RuleEvaluator
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.random.Random
import rules.EvaluationResult
import rules.Feature

class RemoteSwitchRepository(
  private val remoteFeatureRepository: SingleLoader,
  private val switchStorage: DataStorage,
  sharedPreferences: SharedPreferences,
) : RemoteFeatureManager {
  private lateinit var values: Map<Property, Any>
  private var featureConfigs: Map<String, Feature> = emptyMap()
  private var cohortSeed: Long = 0
  var initialCohortSeed: Long? by PreferenceOptionalDelegate.Long(sharedPreferences, "initialCohortSeed")

  override fun initialize(): Completable {
    return Single.defer { loadSwitches() }
      .ignoreElement()
  }

  override fun setCohortSeed(seed: Long?) {
    // A null seed falls back to a random seed generated once and then reused from
    // initialCohortSeed.
    cohortSeed = if (seed == null) {
      if (initialCohortSeed == null) {
        initialCohortSeed = Random.nextLong()
      }
      initialCohortSeed!!
    } else {
      seed
    }
  }

  override fun setValues(values: Map<Property, Any>) {
    this.values = values
  }

  override fun getSwitch(
    classOfT: Class<*>,
    featureSlug: String,
  ): EvaluationResult? {
    val feature = featureConfigs[featureSlug] ?: return null
    // Features typed Object accept any class. For example, java.lang.Boolean contains the type
    // Boolean, so it passes.
    if (isClassNameMismatch(classOfT, feature.type) && feature.type != "Object") return null
    val evaluationResult = resolveValue(feature, classOfT)
    // Rules may return a value of another class, so the result is checked again by simple name,
    // ignoring case.
    return if (isTypeMismatch(feature.type, evaluationResult.value)) null else evaluationResult
  }

  private fun fetchRemoteSwitches(): Single<Map<String, Feature>> {
    @Suppress("UNCHECKED_CAST")
    return (remoteFeatureRepository.load() as Single<FeatureList>)
      .map(SwitchResponseMapper)
      .doOnSuccess { switchMap ->
        featureConfigs = switchMap
        switchStorage.put(REMOTE_SWITCHES_STORAGE, switchMap)
      }.onErrorResumeNext { error ->
        storedSwitches()?.let { featureConfigs = it; Single.just(it) } ?: Single.error(error)
      }
  }

  @Suppress("UNCHECKED_CAST")
  private fun storedSwitches(): Map<String, Feature>? = switchStorage.get(REMOTE_SWITCHES_STORAGE) as Map<String, Feature>?

  private fun loadSwitches(): Single<Map<String, Feature>> {
    val storedSwitches = storedSwitches()
    // This runs at subscription time because initialize defers it, so each subscription re-reads
    // storage.
    return if (storedSwitches != null && switchStorage.containsValid(REMOTE_SWITCHES_STORAGE)) {
      featureConfigs = storedSwitches
      Single.just(storedSwitches)
    } else {
      fetchRemoteSwitches()
    }
  }

  // True when the class name neither contains nor equals the configured type.
  private fun isClassNameMismatch(
    classOfT: Class<*>,
    type: String,
  ): Boolean = !classOfT.name.contains(type) && !type.equals(classOfT.name, ignoreCase = true)

  private fun isTypeMismatch(type: String, value: Any?) =
    !type.equals("Object", ignoreCase = true) &&
            !type.equals(value?.javaClass?.simpleName, ignoreCase = true)

  private fun resolveValue(feature: Feature, classOfT: Class<*>): EvaluationResult {
    val mappedValue = DomainMapper.mapToType(feature.defaultResult, classOfT)
    var evaluationResult = EvaluationResult(value = mappedValue)
    if (feature.rules.isNotEmpty()) {
      evaluationResult = RuleEvaluator.evaluate(feature.rules, evaluationResult, values, cohortSeed, classOfT)
    }
    return evaluationResult
  }

  companion object {
    private const val REMOTE_SWITCHES_STORAGE = "remote_switches_storage"
  }
}
