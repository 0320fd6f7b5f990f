/*
 * Describes a GraphQL query with no parameters that reads the current user's rewards summary, for
 * Apollo Kotlin to send and parse. It writes no variables. adapter() decodes the reply into Data,
 * which nests currentUser, then rewardsSummary with the balances, a message and an optional
 * burnMessage.
 */
package app.graphql2

import app.graphql.adapters.CurrentUserDataAdapter
import app.graphql.queries2.CurrentUserRewardsSelections
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

class DirectRewardsQuery : Query<DirectRewardsQuery.Data> {

    override fun id(): String = "e819969ebefa29f843f0f6d95757ee1f5783733ee09c360aa1832872da6e2647"

    override fun name(): String = "DirectRewards"

    override fun document(): String = document

    override fun adapter(): Adapter<Data> = CurrentUserDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
            .selections(CurrentUserRewardsSelections.INSTANCE.currentUserRewardsSelections)
            .build()

    /**
     * The class has no fields, so any two instances compare equal. hashCode depends only on the
     * class so that it stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean = other is DirectRewardsQuery

    override fun hashCode(): Int = DirectRewardsQuery::class.hashCode()

    companion object {
        val document: String
            get() = "query DirectRewards { currentUser { rewardsSummary { message currentBalance pendingBalance burnMessage { title body } } } }"
    }

    /**
     * Both currentUser and rewardsSummary are nullable. Callers must handle a missing user, or a
     * user without a summary, before reading balances.
     */
    data class Data(val currentUser: CurrentUser?) : Query.Data

    data class CurrentUser(val rewardsSummary: RewardsSummary?)

    data class RewardsSummary(
            val message: String,
            val currentBalance: Double,
            val pendingBalance: Double,
            val burnMessage: BurnMessage?
    )

    data class BurnMessage(
            val title: String,
            val body: String
    )
}
