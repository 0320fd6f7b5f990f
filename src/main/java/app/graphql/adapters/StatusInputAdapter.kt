/*
 * Serializes the variables of DigitalGiftCardsQuery into JSON. It only writes: fromJson throws
 * IllegalStateException on every call. Each variable is an Optional, and only Present values are
 * emitted, so an Absent variable leaves its key out entirely, while Present(null) writes an
 * explicit null.
 */
package app.graphql.adapters

import app.graphql.adapter.DigitalGiftCardDisplayStatusAdapter
import app.graphql2.DigitalGiftCardsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter

object StatusInputAdapter : Adapter<DigitalGiftCardsQuery> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DigitalGiftCardsQuery {
		throw IllegalStateException("Input type used in output position")
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DigitalGiftCardsQuery) {
		if (value.displayStatus is Optional.Present) {
			writer.name("displayStatus")
			// present() unwraps the Optional.Present value before nullable() and
			// DigitalGiftCardDisplayStatusAdapter write it.
			DigitalGiftCardDisplayStatusAdapter.nullable().present()
				.toJson(writer, customScalarAdapters, value.displayStatus)
		}
		if (value.referenceNumbers is Optional.Present) {
			writer.name("referenceNumbers")
			// For example, Present(listOf("A", "B")) writes "referenceNumbers": ["A","B"], and
			// Present(null) writes "referenceNumbers": null, because the list itself is nullable
			// but its strings are not.
			StringAdapter.list().nullable().present()
				.toJson(writer, customScalarAdapters, value.referenceNumbers)
		}
	}
}
