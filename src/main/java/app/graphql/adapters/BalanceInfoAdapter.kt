/*
 * Converts the rewards summary object between JSON and DirectRewardsQuery.RewardsSummary. fromJson
 * gathers the message, both balances and an optional burn message by name, in whatever order they
 * arrive, and then builds the result. writeValue emits them back as bare name/value pairs and
 * leaves the surrounding braces to the caller.
 */
package app.graphql.adapters

import app.graphql2.DirectRewardsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Custom ApolloAdapter to handle GraphQL [DirectRewardsQuery.RewardsSummary][DirectRewardsQuery.RewardsSummary]
 * type - User's balance and burn message data from API.
 */
object BalanceInfoAdapter : Adapter<DirectRewardsQuery.RewardsSummary> {
    /**
     * The index of each name here is what selectName returns, so it must line up with the branches
     * in fromJson; reordering this list alone would assign values to the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("message", "currentBalance", "pendingBalance", "burnMessage")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DirectRewardsQuery.RewardsSummary {
        var message: String? = null
        var currentBalance: Double? = null
        var pendingBalance: Double? = null
        var burnMessage: DirectRewardsQuery.BurnMessage? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currentBalance = DoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> pendingBalance = DoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> burnMessage = TitleBodyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // message, currentBalance and pendingBalance are required: if any of them was never read,
        // the !! throws a NullPointerException, while a missing burnMessage simply stays null.
        return DirectRewardsQuery.RewardsSummary(message = message!!, currentBalance = currentBalance!!, pendingBalance = pendingBalance!!, burnMessage = burnMessage)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectRewardsQuery.RewardsSummary) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectRewardsQuery.RewardsSummary) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("currentBalance")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.currentBalance)
        writer.name("pendingBalance")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.pendingBalance)
        writer.name("burnMessage")
        // obj() opens and closes the nested object around TitleBodyAdapter, and nullable() writes
        // a JSON null when burnMessage is null.
        TitleBodyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.burnMessage)
    }
}
