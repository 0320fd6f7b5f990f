/*
 * Serializes the variables of EnterInstantDrawMutation by writing the input value under the name
 * input through OfferCentreSlugInputAdapter wrapped in obj(). The adapter works in one direction
 * only.
 */
package app.graphql.adapters

import app.graphql.adapter.OfferCentreSlugInputAdapter
import app.graphql2.EnterInstantDrawMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PromotionInputAdapter : Adapter<EnterInstantDrawMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnterInstantDrawMutation {
        // Any attempt to read this type from a response fails at once with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnterInstantDrawMutation) {
        writer.name("input")
        OfferCentreSlugInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
