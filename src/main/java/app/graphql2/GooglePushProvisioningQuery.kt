/*
 * Describes one Apollo GraphQL query that asks the server for an encrypted payment instrument,
 * using a device ID, a wallet account ID, a wallet provider and a reference number.
 * serializeVariables writes those four strings as variables, and adapter() reads the reply into
 * Data, which holds at most one GooglePushProvisioning result. Equality and hashing cover all four
 * inputs.
 */
package app.graphql2

import app.graphql.adapters.GooglePushProvisioningAdapter
import app.graphql.adapters.WalletProvisioningInputAdapter
import app.graphql.queries2.GooglePushProvisioningSelections
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

class GooglePushProvisioningQuery(val clientDeviceID: String, val clientWalletAccountID: String, val clientWalletProvider: String, val referenceNumber: String) :
        Query<GooglePushProvisioningQuery.Data> {


    override fun adapter(): Adapter<Data> = GooglePushProvisioningAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // All four variables are declared String! in the document, and the constructor types them
        // as non-null to match.
        WalletProvisioningInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun document(): String = QueryText.document()

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(GooglePushProvisioningSelections.INSTANCE.selections).build()

    /**
     * Each of the four inputs must match for two queries to be equal, which keeps equals
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GooglePushProvisioningQuery) return false
        if (clientDeviceID != other.clientDeviceID) return false
        if (clientWalletAccountID != other.clientWalletAccountID) return false
        if (clientWalletProvider != other.clientWalletProvider) return false
        if (referenceNumber != other.referenceNumber) return false
        return true
    }

    companion object QueryText {
        /**
         * The arguments appear in a different order from the variable declarations, which is
         * harmless because GraphQL binds variables by name.
         */
        fun document(): String = "query googlePushProvisioning(\$clientDeviceID: String!, \$clientWalletAccountID: String!, \$clientWalletProvider: String!, \$referenceNumber: String!) { googlePushProvisioning(referenceNumber: \$referenceNumber, clientDeviceID: \$clientDeviceID, clientWalletProvider: \$clientWalletProvider, clientWalletAccountID: \$clientWalletAccountID) { encryptedPaymentInstrument } }"
    }

    /**
     * This uses the same fold with 31 as equals' fields in declaration order, so changing the
     * field order changes the hash but not equality.
     */
    override fun hashCode(): Int {
        var result = clientDeviceID.hashCode()
        result = 31 * result + clientWalletAccountID.hashCode()
        result = 31 * result + clientWalletProvider.hashCode()
        result = 31 * result + referenceNumber.hashCode()
        return result
    }

    override fun id(): String = "c69d8df7530558e560fd852e6989ee5e24d3872e5b7ad6406a1f7ffefeaf4f47"

    override fun name(): String = "googlePushProvisioning"

    /**
     * The output includes all four input values in plain text, so logging a query instance prints
     * them.
     */
    override fun toString(): String = "GooglePushProvisioningQuery(clientDeviceID=$clientDeviceID, clientWalletAccountID=$clientWalletAccountID, clientWalletProvider=$clientWalletProvider, referenceNumber=$referenceNumber)"

    /**
     * googlePushProvisioning is null when the server returns no result.
     */
    data class Data(val googlePushProvisioning: GooglePushProvisioning?) : Query.Data

    /**
     * encryptedPaymentInstrument is kept as the string the server sent, and nothing here decodes
     * it.
     */
    data class GooglePushProvisioning(val encryptedPaymentInstrument: String)
}
