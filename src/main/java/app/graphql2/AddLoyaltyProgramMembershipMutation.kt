/*
 * Defines the AddLoyaltyProgramMembership GraphQL mutation for Apollo and the nested classes its
 * reply is parsed into. serializeVariables writes out the single AddLoyaltyProgramMembershipInput.
 * The document text and CompiledField describe what to request, and
 * AddLoyaltyProgramMembershipAdapter builds Data from the reply. Data holds one
 * AddLoyaltyProgramMembership, which may point to a LoyaltyProgram; a LoyaltyProgram always holds
 * a Sys. Each level has value equality over all of its fields and keeps no mutable state.
 */
package app.graphql2

import app.graphql.adapters.AddLoyaltyProgramMembershipAdapter
import app.graphql.adapters.AddLoyaltyProgramMembershipVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries2.AddLoyaltyProgramMembershipSelections
import app.graphql.types.AddLoyaltyProgramMembershipInput
import app.graphql.types.MutationType

public class AddLoyaltyProgramMembershipMutation(
  public val input: AddLoyaltyProgramMembershipInput,
) : Mutation<AddLoyaltyProgramMembershipMutation.Data> {
    public override fun document(): String = getDocument()

    public companion object {
        public fun getDocument(): String =
            "mutation AddLoyaltyProgramMembership(${'$'}input: AddLoyaltyProgramMembershipInput!) { addLoyaltyProgramMembership(input: ${'$'}input) { barcodeValue cardNumber contentfulLoyaltyProgramId customCardName id numberOfViews membershipNumber scannedBarcodeFormat loyaltyProgram { title membershipBarcodeFormat hasMembershipNumber hasCardNumber hasCard hasBarcode backendTitle brandBackgroundColor cardAssetImage signupUrl loginUrl androidAppBundleId legacyCardAssetImage sys { id } } } }"
    }

    /**
     * Keeps the capital A used after the mutation keyword in getDocument; a GraphQL operation name
     * has to match an operation defined in the document.
     */
    public override fun name(): String = "AddLoyaltyProgramMembership"

    public override fun id(): String = "6c9dffddc495220e96a63e633cb5a18fc009be5eef5e1cd3d2ed18d7120f8313"

    public override fun adapter(): Adapter<Data> = AddLoyaltyProgramMembershipAdapter.obj()

    /**
     * Builds the root CompiledField named data on the Mutation type, with its children taken from
     * AddLoyaltyProgramMembershipSelections; a new instance is built on each call.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.definition).selections(AddLoyaltyProgramMembershipSelections.INSTANCE.addLoyaltyProgramMembershipSelections).build()

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Variables are written by AddLoyaltyProgramMembershipVariablesAdapter, which receives the whole mutation rather than
        // just input.
        AddLoyaltyProgramMembershipVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Two mutations are equal exactly when their inputs are equal, and hashCode agrees by
     * returning input's hash.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddLoyaltyProgramMembershipMutation) return false
        if (input != other.input) return false
        return true
    }

    public override fun hashCode(): Int = input.hashCode()

    public override fun toString(): String = "AddLoyaltyProgramMembershipMutation(input=$input)"

    public class Data(
        public val addLoyaltyProgramMembership: AddLoyaltyProgramMembership,
    ) : Mutation.Data {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (addLoyaltyProgramMembership != other.addLoyaltyProgramMembership) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = 0
            result = 31 * result + addLoyaltyProgramMembership.hashCode()
            return result
        }

        public override fun toString(): String = "Data(addLoyaltyProgramMembership=$addLoyaltyProgramMembership)"
    }

    /**
     * Only id and numberOfViews are non-null; every other field, including the nested
     * loyaltyProgram, may be null.
     */
    public class AddLoyaltyProgramMembership(
        public val barcodeValue: String?,
        public val cardNumber: String?,
        public val contentfulLoyaltyProgramId: String?,
        public val customCardName: String?,
        public val id: String,
        public val numberOfViews: Int,
        public val membershipNumber: String?,
        public val scannedBarcodeFormat: String?,
        public val loyaltyProgram: LoyaltyProgram?,
    ) {
        /**
         * Returns false at the first differing field. numberOfViews takes part, so the same
         * membership with a different view count is unequal.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddLoyaltyProgramMembership) return false
            if (barcodeValue != other.barcodeValue) return false
            if (cardNumber != other.cardNumber) return false
            if (contentfulLoyaltyProgramId != other.contentfulLoyaltyProgramId) return false
            if (customCardName != other.customCardName) return false
            if (id != other.id) return false
            if (numberOfViews != other.numberOfViews) return false
            if (membershipNumber != other.membershipNumber) return false
            if (scannedBarcodeFormat != other.scannedBarcodeFormat) return false
            if (loyaltyProgram != other.loyaltyProgram) return false
            return true
        }

        /**
         * Folds the nine fields in declaration order as result = 31 × result + hash, where a null
         * field adds 0. Suppose only id (hash 7) and numberOfViews = 3 are set. Result is 7 after
         * id, then 31 × 7 + 3 = 220, and the three trailing nulls give 220 × 31³ = 6554020.
         */
        public override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (barcodeValue?.hashCode() ?: 0)
            result = 31 * result + (cardNumber?.hashCode() ?: 0)
            result = 31 * result + (contentfulLoyaltyProgramId?.hashCode() ?: 0)
            result = 31 * result + (customCardName?.hashCode() ?: 0)
            result = 31 * result + id.hashCode()
            result = 31 * result + numberOfViews.hashCode()
            result = 31 * result + (membershipNumber?.hashCode() ?: 0)
            result = 31 * result + (scannedBarcodeFormat?.hashCode() ?: 0)
            result = 31 * result + (loyaltyProgram?.hashCode() ?: 0)
            return result
        }

        public override fun toString(): String =
            "AddLoyaltyProgramMembership(barcodeValue=$barcodeValue, cardNumber=$cardNumber, contentfulLoyaltyProgramId=$contentfulLoyaltyProgramId, customCardName=$customCardName, id=$id, numberOfViews=$numberOfViews, membershipNumber=$membershipNumber, scannedBarcodeFormat=$scannedBarcodeFormat, loyaltyProgram=$loyaltyProgram)"
    }

    /**
     * Every field except sys is nullable. cardAssetImage is typed Any?, so its equality and hash
     * come from whatever runtime object it holds.
     */
    public class LoyaltyProgram(
        public val title: String?,
        public val membershipBarcodeFormat: String?,
        public val hasMembershipNumber: Boolean?,
        public val hasCardNumber: Boolean?,
        public val hasCard: Boolean?,
        public val hasBarcode: Boolean?,
        public val backendTitle: String?,
        public val brandBackgroundColor: String?,
        public val cardAssetImage: Any?,
        public val signupUrl: String?,
        public val loginUrl: String?,
        public val androidAppBundleId: String?,
        public val legacyCardAssetImage: String?,
        public val sys: Sys,
    ) {
        /**
         * Compares all fourteen fields. The Boolean? flags keep null apart from false, so a
         * program with hasCard = null is unequal to one with hasCard = false.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoyaltyProgram) return false
            if (title != other.title) return false
            if (membershipBarcodeFormat != other.membershipBarcodeFormat) return false
            if (hasMembershipNumber != other.hasMembershipNumber) return false
            if (hasCardNumber != other.hasCardNumber) return false
            if (hasCard != other.hasCard) return false
            if (hasBarcode != other.hasBarcode) return false
            if (backendTitle != other.backendTitle) return false
            if (brandBackgroundColor != other.brandBackgroundColor) return false
            if (cardAssetImage != other.cardAssetImage) return false
            if (signupUrl != other.signupUrl) return false
            if (loginUrl != other.loginUrl) return false
            if (androidAppBundleId != other.androidAppBundleId) return false
            if (legacyCardAssetImage != other.legacyCardAssetImage) return false
            if (sys != other.sys) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (membershipBarcodeFormat?.hashCode() ?: 0)
            // A null flag adds 0, while false adds 1237 and true adds 1231, so null and false also
            // hash differently.
            result = 31 * result + (hasMembershipNumber?.hashCode() ?: 0)
            result = 31 * result + (hasCardNumber?.hashCode() ?: 0)
            result = 31 * result + (hasCard?.hashCode() ?: 0)
            result = 31 * result + (hasBarcode?.hashCode() ?: 0)
            result = 31 * result + (backendTitle?.hashCode() ?: 0)
            result = 31 * result + (brandBackgroundColor?.hashCode() ?: 0)
            result = 31 * result + (cardAssetImage?.hashCode() ?: 0)
            result = 31 * result + (signupUrl?.hashCode() ?: 0)
            result = 31 * result + (loginUrl?.hashCode() ?: 0)
            result = 31 * result + (androidAppBundleId?.hashCode() ?: 0)
            result = 31 * result + (legacyCardAssetImage?.hashCode() ?: 0)
            result = 31 * result + sys.hashCode()
            return result
        }

        public override fun toString(): String =
            "LoyaltyProgram(title=$title, membershipBarcodeFormat=$membershipBarcodeFormat, hasMembershipNumber=$hasMembershipNumber, hasCardNumber=$hasCardNumber, hasCard=$hasCard, hasBarcode=$hasBarcode, backendTitle=$backendTitle, brandBackgroundColor=$brandBackgroundColor, cardAssetImage=$cardAssetImage, signupUrl=$signupUrl, loginUrl=$loginUrl, androidAppBundleId=$androidAppBundleId, legacyCardAssetImage=$legacyCardAssetImage, sys=$sys)"
    }

    /**
     * Holds only the id selected under sys; it is non-null whenever a LoyaltyProgram is present.
     */
    public class Sys(
        public val id: String,
    ) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Sys) return false
            if (id != other.id) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = 0
            // With one field, the hash is just id.hashCode(), since 31 × 0 adds nothing.
            result = 31 * result + id.hashCode()
            return result
        }

        public override fun toString(): String = "Sys(id=$id)"
    }
}
