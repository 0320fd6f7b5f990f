/*
 * Writes ClaimPromotionRewardMutation's variables as a single input field and refuses to parse
 * them back from a response.
 */
package app.graphql.adapters

import app.graphql.adapter.OfferValidityInputAdapter
import app.graphql2.ClaimPromotionRewardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Only writes the mutation's variables. fromJson always throws IllegalStateException.
 */
object ClaimPromotionRewardVariablesAdapter : Adapter<ClaimPromotionRewardMutation> {
  /**
   * Variables are sent and never received, so any read is a misuse, and error() fails at once with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimPromotionRewardMutation {
    error("Input type used in output position")
  }

  /**
   * Emits only a field into an object the caller has already opened, so the name has to be written
   * before its value.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimPromotionRewardMutation) {
    // obj() is used without buffering, and it wraps OfferValidityInputAdapter's fields in their
    // own beginObject and endObject.
    writer.name("input")
    // input is written as a nested object by OfferValidityInputAdapter.
    OfferValidityInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
