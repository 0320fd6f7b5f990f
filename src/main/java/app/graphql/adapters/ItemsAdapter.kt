/*
 * Reads and writes NewsDetailQuery's CfCentreCollection, whose one field, items, is a JSON array
 * whose elements NewsFeedAdapter turns into Item objects. It sits between CollectionAdapter, which
 * calls it through obj(), and NewsFeedAdapter.
 */
package app.graphql.adapters

import app.graphql2.NewsDetailQuery.CfCentreCollection
import app.graphql2.NewsDetailQuery.Item
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ItemsAdapter:
	Adapter<CfCentreCollection> {
	private val FIELD_NAMES: List<String> = listOf("items")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CfCentreCollection {
		var items: List<Item?>? = null
		while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				// list() makes the array itself required, while nullable() lets each element be
				// null; for example, [{...}, null] gives a two-entry list whose second entry is
				// null.
				0 -> items = NewsFeedAdapter.obj().nullable().list()
					.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}


		// items is required: if the key never appears, the loop ends with it still null and `!!`
		// throws NullPointerException.
		return CfCentreCollection(
			items = items!!
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CfCentreCollection) {
		writer.name("items")
		NewsFeedAdapter.obj().nullable().list()
			.toJson(writer, customScalarAdapters, value.items)
	}
}
