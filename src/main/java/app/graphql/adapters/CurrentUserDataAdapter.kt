/*
 * Maps the top-level data object of DirectRewardsQuery, whose only field is currentUser.
 * RewardsSummaryAdapter reads and writes the nested object, with obj() supplying its braces and
 * nullable() turning a JSON null into a null currentUser.
 */
package app.graphql.adapters

import app.graphql2.DirectRewardsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Custom ApolloAdapter to handle GraphQL [DirectRewardsQuery.Data][DirectRewardsQuery.Data]
 * type - the current user.
 */
object CurrentUserDataAdapter : Adapter<DirectRewardsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DirectRewardsQuery.Data {
        var currentUser: DirectRewardsQuery.CurrentUser? = null
        reader@while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing currentUser field leaves the variable null, which Data accepts, so
                // this adapter adds no required-field check.
                0 -> currentUser = RewardsSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }
        return DirectRewardsQuery.Data(currentUser = currentUser)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectRewardsQuery.Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Writes only the field name and value; the caller supplies the enclosing object.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectRewardsQuery.Data) {
        writer.name("currentUser")
        RewardsSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
}
