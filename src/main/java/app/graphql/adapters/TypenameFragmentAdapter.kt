/*
 * Converts TodayQuery's OnCFEvent1, made of the object's __typename plus an event article summary
 * fragment, to and from JSON. Reading makes two passes over one JSON object: a first scan picks
 * out __typename, then reader.rewind() restarts the object and EventArticleSummaryFragmentAdapter
 * parses all of it for the fragment. Writing puts __typename and the fragment's fields side by
 * side in one object.
 */
package app.graphql.adapters

import app.graphql.adapters2.EventArticleSummaryFragmentAdapter
import app.graphql2.TodayQuery.OnCFEvent1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter:
	Adapter<OnCFEvent1> {
	private val FIELD_NAMES: List<String> = listOf("__typename")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCFEvent1 {
		var typename: String? = null
		// Keys other than __typename are skipped in this pass; they are not lost, because the
		// rewind lets the fragment adapter read them.
		while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// The fragment adapter below reads from the same reader
		reader.rewind()
		
		val eventArticleSummaryFragment = EventArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)

		// A missing __typename makes `!!` throw NullPointerException, even though the fragment was
		// parsed successfully.
		return OnCFEvent1(
			__typename = typename!!,
			eventArticleSummaryFragment = eventArticleSummaryFragment
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnCFEvent1) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

		EventArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, value.eventArticleSummaryFragment)
	}
}
