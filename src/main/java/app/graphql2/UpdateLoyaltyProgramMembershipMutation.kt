package app.graphql2

import app.graphql.adapters.LoyaltyInputAdapter
import app.graphql.adapters.UpdateLoyaltyMembershipAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.types.MutationType
import app.graphql.types.UpdateLoyaltyProgramMembershipInput

/**
 * Updates a loyalty membership from one input object sent as $input and reads back the updated
 * record.
 */
data class UpdateLoyaltyProgramMembershipMutation(val input: UpdateLoyaltyProgramMembershipInput) :
    Mutation<UpdateLoyaltyProgramMembershipMutation.Data> {
    override fun adapter(): Adapter<Data> {
        return UpdateLoyaltyMembershipAdapter.obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoyaltyInputAdapter.write(writer, customScalarAdapters, this)
    }

    override fun document(): String {
        return query
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", MutationType.definition)
            .e(selections.UpdateLoyaltyProgramMembershipMutation.selections).build()
    }

    override fun id(): String {
        return "18288ec9e3ce8c2880b60c4d9714b387753a8668ea341b615c7a4e3aef949eca"
    }

    override fun name(): String {
        // Must equal the operation name inside query, capital first letter included, since GraphQL
        // uses that name to pick the operation.
        return "UpdateLoyaltyProgramMembership"
    }

    /**
     * Only sys is non-null here, so every other program field may be absent. cardAssetImage is
     * typed Any?, so callers must check its runtime type before using it.
     */
    data class LoyaltyProgram(
        val title: String?,
        val membershipBarcodeFormat: String?,
        val hasMembershipNumber: Boolean?,
        val hasCardNumber: Boolean?,
        val hasCard: Boolean?,
        val hasBarcode: Boolean?,
        val backendTitle: String?,
        val brandBackgroundColor: String?,
        val cardAssetImage: Any?,
        val signupUrl: String?,
        val loginUrl: String?,
        val androidAppBundleId: String?,
        val legacyCardAssetImage: String?,
        val sys: Sys
    )

    data class Sys(val id: String)

    /**
     * id and numberOfViews are the only non-null fields. loyaltyProgram can be null even when a
     * membership comes back.
     */
    data class UpdateLoyaltyProgramMembership(
        val barcodeValue: String?,
        val cardNumber: String?,
        val contentfulLoyaltyProgramId: String?,
        val customCardName: String?,
        val id: String,
        val numberOfViews: Int,
        val membershipNumber: String?,
        val scannedBarcodeFormat: String?,
        val loyaltyProgram: LoyaltyProgram?
    )

    data class Data(val updateLoyaltyProgramMembership: UpdateLoyaltyProgramMembership?) : Mutation.Data

    companion object {
        /**
         * Any edit to this text needs a matching new id(), and fields added here also need
         * matching properties in the classes above.
         */
        val query: String =
            "mutation UpdateLoyaltyProgramMembership(\$input: UpdateLoyaltyProgramMembershipInput!) { updateLoyaltyProgramMembership(input: \$input) { barcodeValue cardNumber contentfulLoyaltyProgramId customCardName id numberOfViews membershipNumber scannedBarcodeFormat loyaltyProgram { title membershipBarcodeFormat hasMembershipNumber hasCardNumber hasCard hasBarcode backendTitle brandBackgroundColor cardAssetImage signupUrl loginUrl androidAppBundleId legacyCardAssetImage sys { id } } } }"
    }
}
