/*
 * Encodes the variables of ClaimPartnerCouponCodeMutation as JSON and refuses to decode them.
 * writeValue emits one input field. OfferIdCentreSlugIdempotencyInputAdapter supplies that field's
 * body, and obj() wraps it so the nested value sits inside its own braces.
 */
package app.graphql.adapters

import app.graphql.adapter.OfferIdCentreSlugIdempotencyInputAdapter
import app.graphql2.ClaimPartnerCouponCodeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

 object NestedInputAdapter : Adapter<ClaimPartnerCouponCodeMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ClaimPartnerCouponCodeMutation {
        // Decoding is not supported, so any call throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: ClaimPartnerCouponCodeMutation) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
                   ClaimPartnerCouponCodeMutation) {
        // The enclosing object must already be open, because this writes only the field name and
        // its nested value.
        writer.name("input")
        OfferIdCentreSlugIdempotencyInputAdapter.obj().toJson(writer,
            customScalarAdapters,
            value.input)
    }

}
