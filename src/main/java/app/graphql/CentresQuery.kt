/*
 * Defines an Apollo GraphQL query that looks up centres by one search string. For each centre it
 * returns the sys id and timestamps plus the fields of centreFragment, such as location, status,
 * trading hours and linked service slugs. Variables go out through serializeVariables, the reply
 * is parsed through adapter() into Data, Centre and Sys, and rootField() gives the compiled
 * selection tree for the same shape.
 */
package app.graphql

import app.centres.CentresAdapters
import app.centres.CentresResponseAdapter
import app.fragment.CentreFragment
import app.fragment.SysData
import app.graphql.schema.QueryType
import app.graphql.queries.CentresQuery as CentresQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CentresQuery(
  val query: String
) : Query<CentresQuery.Data> {
  override fun adapter(): Adapter<Data> = CentresAdapters.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CentresResponseAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = QUERY_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
  .selections(
    selections = CentresQuerySelections.INSTANCE.centres
  )
  .build()

  override fun id(): String = "ee134455a4a2233e7b88f0e6834d49f59545fd9ede2d0384830556fc8bf03ddf"

  override fun name(): String = "Centres"

  companion object {
    /**
     * The document aliases _backrefs as refs and services__via__centre as services, so those
     * response keys differ from the schema field names. Neither centres nor services has a limit
     * argument.
     */
    val QUERY_DOCUMENT: String
      get() = "query Centres(${'$'}query: String!) { centres(q: ${'$'}query) { __typename sys { __typename ...sysFragment } ...centreFragment } }  fragment sysFragment on Sys { id createdAt updatedAt }  fragment centreFragment on Centre { slug status title latitude longitude timeZone boundaries zentarioVenueId country suburb state features carParkType tradingHours { hour_type closed closing_time opening_time description } refs: _backrefs { services: services__via__centre { slug sys { id } } } }"
  }

  data class Centre(
    val __typename: String,
    val sys: Sys,
    val centreFragment: CentreFragment
  )

  data class Data(
    val centres: List<Centre>?
  ) : Query.Data

  data class Sys(
    val __typename: String,
    val sysFragment: SysData
  )
}
