/*
 * Converts the claim-promotion-reward mutation result between JSON and its data class. The single
 * field is delegated to ErrorResponseAdapter, wrapped so that it reads as a nullable object.
 */
package app.graphql.adapters

import app.graphql2.ClaimPromotionRewardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ClaimPromotionRewardAdapter :
    Adapter<ClaimPromotionRewardMutation.ClaimPromotionRewardMutationData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ClaimPromotionRewardMutation.ClaimPromotionRewardMutationData {
        var claimPromotionReward: ClaimPromotionRewardMutation.ClaimPromotionRewardData? = null

        // Any index other than 0 ends the loop. A missing field therefore leaves
        // claimPromotionReward null rather than failing, and if the field appears twice, the last
        // value wins.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> claimPromotionReward = ErrorResponseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ClaimPromotionRewardMutation.ClaimPromotionRewardMutationData(claimPromotionReward)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClaimPromotionRewardMutation.ClaimPromotionRewardMutationData
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClaimPromotionRewardMutation.ClaimPromotionRewardMutationData
    ) {
        // Only the field is written, with no beginObject or endObject, so write must be called
        // while an enclosing object is already open.
        writer.name("claimPromotionReward")
        ErrorResponseAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.claimPromotionReward)
    }

    private val RESPONSE_NAMES = listOf("claimPromotionReward")
}
