/*
 * Converts a gift card transaction JSON object to and from GiftCardTransactionFragment, handing
 * each field to its scalar adapter. fromJson loops over the reader's field names and fills one
 * local per known key. It builds the result once selectName returns no known index. toJson writes
 * the same three fields in the same order.
 */
package app.graphql.adapters2

import apollo.scalars.BigDecimalAdapter
import apollo.scalars.InstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.math.BigDecimal
import java.time.Instant

object GiftCardTransactionFragmentAdapter : Adapter<GiftCardTransactionFragment> {
    /**
     * The positions in this list are the indices matched in fromJson: 0 is amount, 1 is date and 2
     * is description.
     */
    private val FRAGMENT_KEYS = listOf("amount", "date", "description")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GiftCardTransactionFragment {
        var amount: BigDecimal? = null
        var date: Instant? = null
        var description: String? = null
        while (true) {
            // Any result other than 0, 1 or 2 ends the loop. A field absent from the JSON leaves
            // its local null, and the non-null assertion on that field then throws.
            when (reader.selectName(FRAGMENT_KEYS)) {
                0 -> amount = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
                1 -> date = InstantAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return GiftCardTransactionFragment(
                    amount = amount!!,
                    date = date!!,
                    description = description!!
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GiftCardTransactionFragment
    ) {
        writer.name("amount")
        BigDecimalAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("date")
        InstantAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("description")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.description
        )
    }

}
