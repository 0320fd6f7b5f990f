/*
 * Reads and writes DirectRewardsQuery's CurrentUser, whose single optional rewardsSummary field is
 * delegated to BalanceInfoAdapter through obj() and nullable(). It uses the same one-field loop as
 * CollectionAdapter.
 */
package app.graphql.adapters

import app.graphql2.DirectRewardsQuery.CurrentUser
import app.graphql2.DirectRewardsQuery.RewardsSummary
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object RewardsSummaryAdapter:
	Adapter<CurrentUser> {
	private val FIELD_NAMES: List<String> = listOf("rewardsSummary")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUser {
		var rewardsSummary: RewardsSummary? = null
		while (true) {
			// selectName passes over keys not in FIELD_NAMES; when it returns anything but 0, the
			// loop stops.
			when (reader.selectName(FIELD_NAMES)) {
				0 -> rewardsSummary = BalanceInfoAdapter.obj().nullable()
					.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// A missing or null rewardsSummary leaves the property null, and no error is raised.
		return CurrentUser(
			rewardsSummary = rewardsSummary
		)
	}

	/**
	 * The key is always written, with JSON null when rewardsSummary is null.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUser) {
		writer.name("rewardsSummary")
		BalanceInfoAdapter.obj().nullable()
			.toJson(writer, customScalarAdapters, value.rewardsSummary)
	}
}
