/*
 * Converts NewsDetailQuery's Item to and from JSON. title and timeZone are optional strings
 * handled by NullableStringAdapter, and news is an optional nested object handed to
 * TypenameEntryAdapter through obj(true). ItemsAdapter uses this adapter for each element of its
 * items array, so reading runs from CollectionAdapter to ItemsAdapter, then here, then into
 * TypenameEntryAdapter.
 */
package app.graphql.adapters

import app.graphql2.NewsDetailQuery.Item
import app.graphql2.NewsDetailQuery.News
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object NewsFeedAdapter:
	Adapter<Item> {
	/**
	 * The order gives the indices selectName returns: 0 for title, 1 for timeZone and 2 for news.
	 */
	private val FIELD_NAMES: List<String> = listOf("title", "timeZone", "news")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
		var title: String? = null
		var timeZone: String? = null
		var news: News? = null
		while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				1 -> timeZone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				// The buffered obj(true) wrapper is used because TypenameEntryAdapter rewinds the
				// reader to read the news object a second time for its fragment.
				2 -> news = TypenameEntryAdapter.obj(true).nullable()
					.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// All three fields are optional, so an object with none of the keys yields an Item whose
		// title, timeZone and news are all null, not an error.
		return Item(
			title = title,
			timeZone = timeZone,
			news = news
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
		writer.name("title")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

		writer.name("timeZone")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.timeZone)

		writer.name("news")
		TypenameEntryAdapter.obj(true).nullable()
			.toJson(writer, customScalarAdapters, value.news)
	}
}
