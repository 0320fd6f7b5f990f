package app.graphql2

import app.graphql.adapters.CurrentUserAdapter2
import app.graphql.queries2.MiraVanQuery
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.ParkingVehicleType

/**
 * Query for loading a list of plates.
 */
class ViewPlatesQuery : Query<ViewPlatesQuery.Data> {

    override fun document(): String = Companion.document()

    override fun name(): String = "viewPlates"

    override fun id(): String =
        "dcd7ec4e04e97b018b30fdae9cf1a824c460b7a261b1f02179b76e4cbaf1b072"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // no variables
    }

    override fun adapter(): Adapter<Data> = CurrentUserAdapter2.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type)
            .selections(MiraVanQuery.selections)
            .build()

    /**
     * With no variables, any two instances describe the same request, so equality compares only
     * the exact runtime class and hashCode hashes that class to stay consistent.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == ViewPlatesQuery::class

    override fun hashCode(): Int = ViewPlatesQuery::class.hashCode()

    /**
     * The two nullable members hold the fields selected by the inline fragments on
     * ParkingOwnedVehicle and ParkingSharedVehicle in the document; __typename tells which
     * concrete type a vehicle is.
     */
    @Suppress("PropertyName")
    data class Vehicle(
        val __typename: String,
        val type: ParkingVehicleType,
        val plate: String,
        val registeredIn: String,
        val parkerType: String,
        val onParkingOwnedVehicle: OnParkingOwnedVehicle?,
        val onParkingSharedVehicle: OnParkingSharedVehicle?
    )

    data class OnParkingSharedVehicle(
        val share: Share1?,
        val hasPaymentMethod: Boolean
    )

    data class Share1(
        val state: String,
        val token: String,
        val email: String?
    )

    data class OnParkingOwnedVehicle(
        val shares: List<Share>?,
        val isPrimary: Boolean
    )

    data class Share(
        val state: String,
        val token: String,
        val email: String?
    )

    data class Retailer(
        val name: String?,
        val centreId: String?,
        val storeId: Int?
    )

    data class SavedCard(
        val cardType: String?,
        val partCardNumber: String?,
        val expiryMonth: Int?,
        val expiryYear: Int?
    )

    /**
     * Both MiraVan and each Vehicle carry a non-null parkerType, matching the two separate
     * parkerType selections in the document.
     */
    data class MiraVan(
        val vehicles: List<Vehicle>,
        val disabled: Boolean?,
        val homeCentre: String?,
        val parkerType: String,
        val retailer: Retailer?,
        val savedCard: SavedCard?
    )

    data class CurrentUser(
        val miraVan: MiraVan?
    )

    data class Data(
        val currentUser: CurrentUser?
    ) : Query.Data

    companion object {
        /**
         * Field names and nesting here must match the data classes above; trimIndent only strips
         * the surrounding indentation and blank edge lines.
         */
        fun document(): String = """
            query viewPlates { currentUser { miraVan { vehicles { __typename type plate registeredIn parkerType ... on ParkingOwnedVehicle { shares { state token email } isPrimary } ... on ParkingSharedVehicle { share { state token email } hasPaymentMethod } } disabled homeCentre parkerType retailer { name centreId storeId } savedCard { cardType partCardNumber expiryMonth expiryYear } } } }
        """.trimIndent()
    }
}
