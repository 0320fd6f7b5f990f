/*
 * Maps TodayQuery's OnCFFeaturedEntryTodayItem to and from JSON. It has an optional leadEntry
 * object, read by ContentItemUnionAdapter, and a required entries array whose elements
 * ContentItemAdapter reads, any of which may be null. Both delegates are wrapped with obj(true),
 * the buffered form of the object adapter.
 */
package app.graphql.adapters

import app.graphql2.TodayQuery.LeadEntry
import app.graphql2.TodayQuery.OnCFFeaturedEntryTodayItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object LeadEntriesAdapter:
	Adapter<OnCFFeaturedEntryTodayItem> {
	/**
	 * The positions here are the indices selectName returns: 0 for leadEntry and 1 for entries,
	 * matching the when branches below.
	 */
	private val FIELD_NAMES: List<String> = listOf("leadEntry", "entries")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCFFeaturedEntryTodayItem {
		var leadEntry: LeadEntry? = null
		var entries: List<app.graphql2.TodayQuery.EntryWithoutStore?>? = null
		while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> leadEntry = ContentItemUnionAdapter.obj(true).nullable()
					.fromJson(reader, customScalarAdapters)
				1 -> entries = ContentItemAdapter.obj(true).nullable().list()
					.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// leadEntry may stay null when its key is absent, but entries must have appeared or `!!`
		// throws NullPointerException.
		return OnCFFeaturedEntryTodayItem(
			leadEntry = leadEntry,
			entries = entries!!
		)
	}

	/**
	 * Both keys are written on every call; a null leadEntry goes out as JSON null through
	 * nullable().
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnCFFeaturedEntryTodayItem) {
		writer.name("leadEntry")
		ContentItemUnionAdapter.obj(true).nullable()
			.toJson(writer, customScalarAdapters, value.leadEntry)

		writer.name("entries")
		ContentItemAdapter.obj(true).nullable().list()
			.toJson(writer, customScalarAdapters, value.entries)
	}
}
