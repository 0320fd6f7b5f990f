/*
 * Describes a GraphQL query that fetches a not-yet-activated digital gift card by link code, as an
 * Apollo Query. The single variable q is written by NotActiveGiftCardInputAdapter and sent as
 * linkCode. NotActiveGiftCardAdapter reads the reply into Data, whose card is null when the server
 * returns none; otherwise it carries the fragment with currency, value, pan, sender, message and
 * delivery fields.
 */
package app.graphql2

import app.graphql.adapters.NotActiveGiftCardInputAdapter
import app.graphql.adapters.NotActiveGiftCardAdapter
import app.graphql.adapters2.NotActiveGiftCardFragment
import app.graphql.queries2.NotActiveDigitalGiftCardSelections
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

data class NotActiveDigitalGiftCardQuery(
  val q: String,
) : Query<NotActiveDigitalGiftCardQuery.Data> {
  override fun id(): String = "97aefb22a4965fb0626b5084b8e572c6fbe34ce91764dd464229e07829bf1ed0"
  override fun name(): String = "notActiveDigitalGiftCard"
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NotActiveGiftCardInputAdapter.writeValue(writer, customScalarAdapters, this)
  }
  override fun adapter(): Adapter<Data> = NotActiveGiftCardAdapter.obj()
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", QueryType.type).selections(
      NotActiveDigitalGiftCardSelections.INSTANCE.selections
    ).build()
  override fun document(): String = getDocument()
  public data class Data(
    public val notActiveDigitalGiftCard: NotActiveDigitalGiftCard?,
  ) : Query.Data
  public data class NotActiveDigitalGiftCard(
    public val __typename: String,
    public val notActiveGiftCardFragment: NotActiveGiftCardFragment,
  )
  public companion object {
    /**
     * Query and fragment share one string, so the fragment name spread in the query must match the
     * fragment definition that follows it.
     */
    public fun getDocument(): String = "query notActiveDigitalGiftCard(${'$'}q: String!) { notActiveDigitalGiftCard(linkCode: ${'$'}q) { __typename ...NotActiveGiftCardFragment } }  fragment NotActiveGiftCardFragment on NotActiveDigitalGiftCard { currency value pan expirationDateFormatted senderName message deliveryDate referenceNumber }"
  }
}
