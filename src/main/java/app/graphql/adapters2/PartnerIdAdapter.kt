/*
 * Reads and writes the Sys3 object of EventArticleDetailFragment, which carries a single id
 * string.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PartnerIdAdapter : Adapter<EventArticleDetailFragment.Sys3> {
	private val RESPONSE_NAMES = listOf("id")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleDetailFragment.Sys3 {
		var id: String? = null

		// Reads fields while selectName reports index 0 (id), and leaves the loop on any other
		// result.
		loop@while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> {
					id = StringAdapter.fromJson(reader, customScalarAdapters)
				}
				else -> break@loop
			}
		}
		// id!! throws if the response had no id field, so a missing id fails parsing here.
		return EventArticleDetailFragment.Sys3(
			id = id!!)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventArticleDetailFragment.Sys3) {
		// Writes only the id name and value, reusing the standard StringAdapter.
		writer.name("id")
		StringAdapter.toJson(writer, customScalarAdapters, value.id)
	}
}
