/*
 * Writes the slug and offerId variables of OfferDetailQuery as two string entries, slug first.
 * Reading this type from JSON is refused with IllegalStateException.
 */
package app.graphql.adapters

import app.graphql2.OfferDetailQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SlugOfferInputAdapter : Adapter<OfferDetailQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferDetailQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferDetailQuery) {
        // StringAdapter works on non-null String values, so both variables must be set on the
        // query before it is serialized.
        writer.name("slug")
        StringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("offerId")
        StringAdapter.toJson(writer, customScalarAdapters, value.offerId)
    }
}
