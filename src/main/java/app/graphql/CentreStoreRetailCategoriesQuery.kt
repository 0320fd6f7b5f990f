/*
 * Defines an Apollo GraphQL query that takes one centre search string and fetches, for each
 * matching centre, up to 1000 linked stores with their ids, retail category ids and analytics
 * correlation ids. The Apollo runtime sends document() with the variables written by
 * serializeVariables. It then parses the reply through adapter() into the nested Data, Centre,
 * Backrefs and StoresViaCentre classes, while rootField() supplies the same selection tree in
 * compiled form.
 */
package app.graphql

import app.centres.CentreStoreRetailCategoriesAdapters
import app.centres.CentreStoreRetailCategoriesResponseAdapter
import app.fragment.CentreStoreCategoryFragment
import app.graphql.schema.QueryType
import app.graphql.queries.CentreRefsQuery as CentreStoreRetailCategoriesQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Because this is a data class, two instances with the same centreQuery compare equal and share a
 * hash code.
 */
data class CentreStoreRetailCategoriesQuery(
  val centreQuery: String
) : Query<CentreStoreRetailCategoriesQuery.Data> {
  override fun adapter(): Adapter<Data> = CentreStoreRetailCategoriesAdapters.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CentreStoreRetailCategoriesResponseAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = QUERY_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
  .selections(
    selections = CentreStoreRetailCategoriesQuerySelections.INSTANCE.centres
  )
  .build()

  override fun id(): String = "8b8d677f9c6ec0f0eea233322070f80cb63511efcbcc1892e5137eeb16f51991"

  override fun name(): String = "CentreStoreRetailCategories"

  companion object {
    /**
     * Each ${'$'} emits a literal dollar sign so that Kotlin does not read $centreQuery as a
     * string template. The getter rebuilds the string on every access.
     */
    val QUERY_DOCUMENT: String
      get() = "query CentreStoreRetailCategories(${'$'}centreQuery: String!) { centres(q: ${'$'}centreQuery) { _backrefs { stores__via__centre(limit: 1000) { __typename ...centreStoreCategoryFragment } } } }  fragment centreStoreCategoryFragment on Store { sys { id } retailCategories { sys { id } } analyticsMetadata { correlationId } }"
  }

  data class Data(
    val centres: List<Centre>?
  ) : Query.Data

  data class Centre(
    val backrefs: Backrefs?
  )

  data class Backrefs(
    val storesViaCentre: List<StoresViaCentre>?
  )

  data class StoresViaCentre(
    val __typename: String,
    val centreStoreCategoryFragment: CentreStoreCategoryFragment
  )
}
