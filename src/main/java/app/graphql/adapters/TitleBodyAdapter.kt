/*
 * Converts DirectRewardsQuery's BurnMessage, a pair of required strings named title and body, to
 * and from JSON, using StringAdapter for both.
 */
package app.graphql.adapters

import app.graphql2.DirectRewardsQuery.BurnMessage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleBodyAdapter:
	Adapter<BurnMessage> {
	private val FIELD_NAMES: List<String> = listOf("title", "body")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BurnMessage {
		var title: String? = null
		var body: String? = null
		while (true) {
			// Keys outside FIELD_NAMES are passed over by selectName, and a repeated key
			// overwrites the earlier value because each branch simply reassigns.
			when (reader.selectName(FIELD_NAMES)) {
				0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> body = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// Both keys are required: if either is still null after the loop, `!!` throws
		// NullPointerException. For example, {"title": "x"} fails on body.
		return BurnMessage(
			title = title!!,
			body = body!!
		)
	}

	/**
	 * title is always written before body, though fromJson accepts the two keys in either order.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BurnMessage) {
		writer.name("title")
		StringAdapter.toJson(writer, customScalarAdapters, value.title)

		writer.name("body")
		StringAdapter.toJson(writer, customScalarAdapters, value.body)
	}
}
