/*
 * Describes a variable-free GraphQL query for feature-management features, and the classes its
 * response parses into. adapter() reads the "data" object into Data, a list of Feature2 entries,
 * each with a default result and rules; each Rule has a condition and a list of Result2 outcomes
 * with a distribution and optional cohort name. The query carries no state, so every instance is
 * equal to every other; the response classes compare by value over all their fields.
 */
package app.graphql2

import app.graphql.adapters.FeaturesAdapter
import app.graphql.queries2.FeatureFlagsQuery as FeaturesQuerySelections
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class FeaturesQuery : Query<FeaturesQuery.Data> {
  /**
   * Fixed operation id that identifies this query to the server; keep it in step with queryText.
   */
  override fun id(): String = "6299716fcf01517ba2959cbbde99722b0beae5a28e31fa69581d4ca1dfd7010e"

  override fun name(): String = "Features"

  override fun document(): String = Companion.queryText

  /**
   * Parses the whole "data" object; the aliased key "features" fills Data.features.
   */
  override fun adapter(): Adapter<FeaturesQuery.Data> = FeaturesAdapter.obj()

  // The query takes no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Field tree Apollo can walk with the response, for example for caching; it has to match
   * queryText.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
    .selections(FeaturesQuerySelections.INSTANCE.selections)
    .build()

  /**
   * With no fields to compare, equality is by exact class alone, so any two FeaturesQuery
   * instances are equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == FeaturesQuery::class

  /**
   * Hashing the class keeps every instance at the same hash, consistent with equals.
   */
  override fun hashCode(): Int = FeaturesQuery::class.hashCode()

  public class Data(
    public val features: List<Feature2?>,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (features != other.features) return false
      return true
    }

    override fun hashCode(): Int = features.hashCode()

    override fun toString(): String = "Data(features=$features)"
  }

  /**
   * defaultResult and the rule values are typed Any, so their Kotlin type depends on the JSON the
   * adapter reads and callers must check it before use.
   */
  public class Feature2(
    public val featureSlug: String,
    public val type: String,
    public val defaultResult: Any?,
    public val rules: List<Rule?>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Feature2) return false
      if (featureSlug != other.featureSlug) return false
      if (type != other.type) return false
      if (defaultResult != other.defaultResult) return false
      if (rules != other.rules) return false
      return true
    }

    override fun hashCode(): Int {
      var result = featureSlug.hashCode()
      result = 31 * result + type.hashCode()
      result = 31 * result + (defaultResult?.hashCode() ?: 0)
      result = 31 * result + rules.hashCode()
      return result
    }

    override fun toString(): String = "Feature(featureSlug=$featureSlug, type=$type, defaultResult=$defaultResult, rules=$rules)"
  }

  /**
   * condition is non-null while results entries may be null.
   */
  public class Rule(
    public val condition: Any,
    public val results: List<Result2?>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Rule) return false
      if (condition != other.condition) return false
      if (results != other.results) return false
      return true
    }

    override fun hashCode(): Int {
      var result = condition.hashCode()
      result = 31 * result + results.hashCode()
      return result
    }

    override fun toString(): String = "Rule(condition=$condition, results=$results)"
  }

  public class Result2(
    public val distribution: Double,
    public val cohortName: String?,
    public val result: Any?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Result2) return false
      // compareTo is used instead of == so NaN equals NaN and 0.0 differs from -0.0, which agrees
      // with Double.hashCode below.
      if (distribution.compareTo(other.distribution) != 0) return false
      if (cohortName != other.cohortName) return false
      if (result != other.result) return false
      return true
    }

    override fun hashCode(): Int {
      var result = distribution.hashCode()
      result = 31 * result + (cohortName?.hashCode() ?: 0)
      // this.result names the property, because the local var result shadows it inside this
      // method.
      result = 31 * result + (this.result?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Result(distribution=$distribution, cohortName=$cohortName, result=$result)"
  }

  /**
   * queryText is shared by all instances; document() returns it for sending.
   */
  public companion object {
    /**
     * The alias makes the response key "features", matching Data.features. The scope is fixed in
     * the text rather than passed as a variable.
     */
    public val queryText: String
      get() =
        "query Features { features: featureManagementFeatures(scope: \"JalroviaPlus\") { featureSlug type defaultResult rules { condition results { distribution cohortName result } } } }"
  }
}
