/*
 * Reads and writes NewsDetailQuery's News, which pairs the object's __typename with a
 * NewsArticleDetailAdapter fragment built from the same JSON object. fromJson makes two passes:
 * the first pulls out __typename, then reader.rewind() returns to the start of the object so the
 * fragment adapter sees every field again. NewsFeedAdapter calls it through obj(true), which
 * buffers the object so it can be read twice.
 */
package app.graphql.adapters

import app.graphql.adapters2.NewsArticleDetailAdapter
import app.graphql2.NewsDetailQuery.News
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameEntryAdapter:
	Adapter<News> {
	private val FIELD_NAMES: List<String> = listOf("__typename")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): News {
		var typename: String? = null
		// This first pass keeps only __typename and skips the other keys, which the fragment
		// adapter reads after the rewind.
		while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// The fragment adapter below reads from the same reader
		reader.rewind()
		
		val newsArticleDetailFragment = NewsArticleDetailAdapter.fromJson(reader, customScalarAdapters)

		// __typename is required; if it is absent, `!!` throws NullPointerException after the
		// fragment has already been parsed.
		return News(
			__typename = typename!!,
			newsArticleDetailFragment = newsArticleDetailFragment
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: News) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

		// The fragment's fields are written into the same JSON object as __typename, with no
		// nested key of their own.
		NewsArticleDetailAdapter.toJson(writer, customScalarAdapters, value.newsArticleDetailFragment)
	}
}
