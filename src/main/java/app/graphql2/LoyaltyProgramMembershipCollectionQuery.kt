/*
 * Loads every loyalty program membership of the current user, each with its card, barcode and view
 * count details plus the linked program's display and sign-up data. The query takes no variables,
 * so serializeVariables writes nothing and all instances behave as the same request, which equals
 * and hashCode reflect. The response is decoded through the adapter into
 * LoyaltyProgramMembershipCollectionData, nesting CurrentUser, LoyaltyProgramMembership,
 * LoyaltyProgram and Sys in the same shape as the selection set in the document.
 */
package app.graphql2

import app.graphql.adapters.CurrentUserAdapter
import app.graphql.queries2.LoyaltyMembershipsQuery
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class LoyaltyProgramMembershipCollectionQuery :
    Query<LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembershipCollectionData> {

    override fun id(): String = "497feb866bb5b253ae6b66f53fc2608c8d3955840f35be7cf4f84fe114e4984c"

    override fun document(): String =
        QueryDocument.document()

    override fun name(): String = "LoyaltyProgramMembershipCollection"

    /**
     * Left empty because the document declares no variables to send.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * With no state to compare, any two instances are equal, for example two separately created
     * queries count as one request.
     */
    override fun equals(other: Any?): Boolean {
        return other is LoyaltyProgramMembershipCollectionQuery
    }

    override fun hashCode(): Int {
        // Hashing the class object gives every instance the same hash, keeping it consistent with
        // equals.
        return LoyaltyProgramMembershipCollectionQuery::class.hashCode()
    }

    /**
     * Builds a root field named data on the query type from the selection tree of the shared
     * memberships query object.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        QueryType.type
    ).selections(LoyaltyMembershipsQuery.INSTANCE.selections).build()
    class QueryDocument {

        companion object {
            fun document(): String = "query LoyaltyProgramMembershipCollection { currentUser { loyaltyProgramMemberships { barcodeValue cardNumber contentfulLoyaltyProgramId customCardName id numberOfViews membershipNumber scannedBarcodeFormat loyaltyProgram { title membershipBarcodeFormat hasMembershipNumber hasCardNumber hasCard hasBarcode backendTitle brandBackgroundColor cardAssetImage signupUrl loginUrl androidAppBundleId legacyCardAssetImage sys { id } } } } }"
        }
    }

    override fun adapter(): Adapter<LoyaltyProgramMembershipCollectionData> {
        return CurrentUserAdapter.obj()
    }

    data class CurrentUser(val loyaltyProgramMemberships: List<LoyaltyProgramMembership?>)

    data class LoyaltyProgramMembershipCollectionData(val currentUser: CurrentUser?) : Query.Data


    /**
     * Only id and numberOfViews are declared non-null; every other membership field, including the
     * linked program, may be null.
     */
    data class LoyaltyProgramMembership(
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

    /**
     * Holds the only id selected under sys, and it is the one non-null field of LoyaltyProgram.
     */
    data class Sys(
        val id: String
    )



}
