/*
 * Holds the data of an analytics-metadata fragment: a typename and two optional nested metadata
 * objects. Equality, hashing and string output are written by hand and cover every property.
 * toString labels differ from the property names: typename prints as __typename, and the two
 * nested objects print under OnContentOrchestrationAnalyticsMetadata… labels.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment

class OrchestrationAnalyticsMetadataFragment(
  val typename: String,
  val standardMetadata: StandardMetadata?,
  val personalisedMetadata: PersonalisedMetadata?
) : Fragment.Data {
  /**
   * Two instances are equal when all three properties are equal. The nullable properties are
   * compared with !=, so two nulls count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrchestrationAnalyticsMetadataFragment) return false
    if (typename != other.typename) return false
    if (standardMetadata != other.standardMetadata) return false
    if (personalisedMetadata != other.personalisedMetadata) return false
    return true
  }

  /**
   * Each property is folded in with a multiplier of 31, and null counts as 0. For example, with
   * both metadata objects null the result is typename.hashCode() * 961. This stays consistent with
   * equals.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + (standardMetadata?.hashCode() ?: 0)
    result = 31 * result + (personalisedMetadata?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "OrchestrationAnalyticsMetadataFragment(__typename=$typename, onContentOrchestrationAnalyticsMetadataStandard=$standardMetadata, onContentOrchestrationAnalyticsMetadataPersonalised=$personalisedMetadata)"
  }

  /**
   * Holds the standard variant of the metadata: a required displayId and an optional moduleSlug.
   */
  class StandardMetadata(
    val displayId: String,
    val moduleSlug: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StandardMetadata) return false
      if (displayId != other.displayId) return false
      if (moduleSlug != other.moduleSlug) return false
      return true
    }

    /**
     * A null moduleSlug adds 0, so the result is then displayId.hashCode() * 31.
     */
    override fun hashCode(): Int {
      var result = displayId.hashCode()
      result = 31 * result + (moduleSlug?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "OnContentOrchestrationAnalyticsMetadataStandard(displayId=$displayId, moduleSlug=$moduleSlug)"
    }
  }

  /**
   * Holds the personalised variant: the same displayId and moduleSlug plus two integer ranks, a
   * required methodUsed string and the knownScgId flag. All are non-null except moduleSlug.
   */
  class PersonalisedMetadata(
    val displayId: String,
    val moduleSlug: String?,
    val primaryRank: Int,
    val secondaryRank: Int,
    val methodUsed: String,
    val knownScgId: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PersonalisedMetadata) return false
      if (displayId != other.displayId) return false
      if (moduleSlug != other.moduleSlug) return false
      if (primaryRank != other.primaryRank) return false
      if (secondaryRank != other.secondaryRank) return false
      if (methodUsed != other.methodUsed) return false
      if (knownScgId != other.knownScgId) return false
      return true
    }

    /**
     * Int.hashCode() is the value itself, and Boolean.hashCode() on the JVM is 1231 for true and
     * 1237 for false. Equal ranks and flags therefore always hash the same.
     */
    override fun hashCode(): Int {
      var result = displayId.hashCode()
      result = 31 * result + (moduleSlug?.hashCode() ?: 0)
      result = 31 * result + primaryRank.hashCode()
      result = 31 * result + secondaryRank.hashCode()
      result = 31 * result + methodUsed.hashCode()
      result = 31 * result + knownScgId.hashCode()
      return result
    }

    override fun toString(): String {
      return "OnContentOrchestrationAnalyticsMetadataPersonalised(displayId=$displayId, moduleSlug=$moduleSlug, primaryRank=$primaryRank, secondaryRank=$secondaryRank, methodUsed=$methodUsed, knownScgId=$knownScgId)"
    }
  }
}
