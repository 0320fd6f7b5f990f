/*
 * Converts TodayQuery's OnCFEvent2 to and from JSON as a __typename string together with an event
 * article summary fragment taken from the same object. Parsing reads the object twice: once to
 * find __typename, then, after reader.rewind(), a full pass by EventArticleSummaryFragmentAdapter.
 * Serializing writes __typename and then the fragment's keys into one shared object, without a
 * nested wrapper.
 */
package app.graphql.adapters

import app.graphql.adapters2.EventArticleSummaryFragmentAdapter
import app.graphql2.TodayQuery.OnCFEvent2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter:
	Adapter<OnCFEvent2> {
	private val FIELD_NAMES: List<String> = listOf("__typename")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCFEvent2 {
		var typename: String? = null
		// Each pass of the loop keeps only the __typename value, and other keys are skipped until
		// selectName stops returning 0.
		while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// The fragment adapter below reads from the same reader
		reader.rewind()
		
		val eventArticleSummaryFragment = EventArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)

		// __typename must be present; otherwise `!!` throws NullPointerException after the
		// fragment has been built.
		return OnCFEvent2(
			__typename = typename!!,
			eventArticleSummaryFragment = eventArticleSummaryFragment
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnCFEvent2) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

		EventArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, value.eventArticleSummaryFragment)
	}
}
