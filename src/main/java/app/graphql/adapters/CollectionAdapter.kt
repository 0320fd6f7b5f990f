/*
 * Converts the Data root of NewsDetailQuery to and from JSON. It reads and writes its single
 * cfCentreCollection field and hands that field's contents to ItemsAdapter, wrapped in obj() and
 * nullable(). Only the key and its value are handled here; the braces around the object are not
 * written by this adapter.
 */
package app.graphql.adapters

import app.graphql2.NewsDetailQuery.CfCentreCollection
import app.graphql2.NewsDetailQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object CollectionAdapter:
	Adapter<Data> {
	private val FIELD_NAMES: List<String> = listOf("cfCentreCollection")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
		var cfCentreCollection: CfCentreCollection? = null
		while (true) {
			// selectName returns 0 for cfCentreCollection, and any other result ends the loop, so
			// if the key is absent the property stays null. A repeated key simply overwrites the
			// earlier value.
			when (reader.selectName(FIELD_NAMES)) {
				0 -> cfCentreCollection = ItemsAdapter.obj().nullable()
					.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return Data(
			cfCentreCollection = cfCentreCollection
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
		writer.name("cfCentreCollection")
		ItemsAdapter.obj().nullable()
			.toJson(writer, customScalarAdapters, value.cfCentreCollection)
	}
}
