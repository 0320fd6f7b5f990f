/*
 * Converts TodayQuery's OnCFEvent to and from JSON as the object's __typename plus an event
 * article summary fragment. fromJson scans the object once for __typename, rewinds the reader to
 * the start of that same object, and then lets EventArticleSummaryFragmentAdapter consume it in
 * full. toJson writes __typename first and then lets the fragment adapter add its own keys to the
 * same object.
 */
package app.graphql.adapters

import app.graphql.adapters2.EventArticleSummaryFragmentAdapter
import app.graphql2.TodayQuery.OnCFEvent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameOtherAdapter:
	Adapter<OnCFEvent> {
	private val FIELD_NAMES: List<String> = listOf("__typename")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCFEvent {
		var typename: String? = null
		// Only __typename is captured here; selectName skips everything else until the loop ends.
		while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// The fragment adapter below reads from the same reader
		reader.rewind()
		
		val eventArticleSummaryFragment = EventArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)

		// If __typename never appeared, `!!` throws NullPointerException once the fragment has
		// been read.
		return OnCFEvent(
			__typename = typename!!,
			eventArticleSummaryFragment = eventArticleSummaryFragment
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnCFEvent) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

		EventArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, value.eventArticleSummaryFragment)
	}
}
