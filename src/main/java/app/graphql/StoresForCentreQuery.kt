/*
 * Defines an Apollo GraphQL query that takes a centre search string and a store search string. For
 * each matching centre it returns the title, time zone, country and sys timestamps, plus up to
 * 1000 of its stores that match the store string. storeFragment nests retailerFragment,
 * heroImageSetFragment, assetFragment and sysFragment, so the document must carry all five
 * fragment definitions. serializeVariables writes both strings, and adapter() parses the reply
 * into Data, Centre, Sys, Backrefs and StoresViaCentre.
 */
package app.graphql

import app.centres.CentresAdapter
import app.centres.QueryAdapter
import app.fragment.SysData
import app.fragment.StoreFragment
import app.graphql.schema.QueryType
import app.graphql.queries.StoresQuery as StoresForCentreQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both values fill required String! variables in the document. As a data class, queries with the
 * same pair of strings compare equal.
 */
data class StoresForCentreQuery(
  val centreQuery: String,
  val storeQuery: String
) : Query<StoresForCentreQuery.Data> {
  override fun adapter(): Adapter<Data> = CentresAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    QueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = QUERY_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
  .selections(
    selections = StoresForCentreQuerySelections.INSTANCE.centres
  )
  .build()

  override fun id(): String = "467813a468b95e37c61d5af5055d46552d52a97c94e3c47b6f865b44963ea006"

  override fun name(): String = "StoresForCentre"

  companion object {
    /**
     * storeFragment requests telephoneNumber twice, once under its own name and once aliased as
     * phoneNumber, so each store in the reply holds that value under both keys.
     */
    val QUERY_DOCUMENT: String
      get() = "query StoresForCentre(${'$'}centreQuery: String!, ${'$'}storeQuery: String!) { centres(q: ${'$'}centreQuery) { title timeZone country sys { __typename ...sysFragment } _backrefs { stores__via__centre(q: ${'$'}storeQuery, limit: 1000) { __typename ...storeFragment } } } }  fragment sysFragment on Sys { id createdAt updatedAt }  fragment heroImageSetFragment on HeroImageSet { master { url } standard { url } square { url } }  fragment assetFragment on Asset { description title url }  fragment retailerFragment on Retailer { slug longDescription shortDescription heroImageSet { __typename ...heroImageSetFragment } retailerLogoSet { coloured { __typename ...assetFragment } transparent { __typename ...assetFragment } } }  fragment storeFragment on Store { sys { __typename ...sysFragment } slug title status showAt hideAt websiteAddress telephoneNumber physicalAddress mapIdentifier longDescription shortDescription retailer { __typename ...retailerFragment } heroImageSet { __typename ...heroImageSetFragment } level priceDescription landmarkDescription phoneNumber: telephoneNumber callsToAction { category address } analyticsMetadata { correlationId } }"
  }

  /**
   * sys is non-null while the other properties are nullable, so callers must handle a centre that
   * lacks a title, time zone, country or store list.
   */
  data class Centre(
    val title: String?,
    val timeZone: String?,
    val country: String?,
    val sys: Sys,
    val backrefs: Backrefs?
  )

  data class Data(
    val centres: List<Centre>?
  ) : Query.Data

  data class StoresViaCentre(
    val __typename: String,
    val storeFragment: StoreFragment
  )

  data class Sys(
    val __typename: String,
    val sysFragment: SysData
  )

  data class Backrefs(
    val storesViaCentre: List<StoresViaCentre>?
  )
}
