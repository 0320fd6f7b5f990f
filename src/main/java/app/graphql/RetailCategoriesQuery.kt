/*
 * Defines an Apollo GraphQL query with no variables that fetches up to 1000 retail categories,
 * each with its id, title, parent category id and analytics correlation id. Apollo parses the
 * reply through adapter() into Data and RetailCategory, and rootField() supplies the matching
 * compiled selection.
 */
package app.graphql

import app.centres.RetailCategoriesAdapters
import app.fragment.CategoryFragment
import app.graphql.schema.QueryType
import app.graphql.queries.RetailCategoriesQuery as RetailCategoriesQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * This is a plain class because it has no properties. The equals and hashCode below make every
 * instance equal and hash alike, so two separately created queries count as the same request.
 */
class RetailCategoriesQuery : Query<RetailCategoriesQuery.Data> {
  override fun adapter(): Adapter<Data> = RetailCategoriesAdapters.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation doesn't have any variable
  }

  override fun document(): String = QUERY_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
  .selections(
    selections = RetailCategoriesQuerySelections.INSTANCE.retailCategories
  )
  .build()

  override fun id(): String = "85e048af00f79711bc16c9bd8ed9b11a221b4cd1f36e210fafe5e7f4463f89dd"

  override fun name(): String = "RetailCategories"

  override fun equals(other: Any?): Boolean = other is RetailCategoriesQuery

  override fun hashCode(): Int = RetailCategoriesQuery::class.hashCode()

  companion object {
    val QUERY_DOCUMENT: String
      get() = "query RetailCategories { retailCategories(limit: 1000) { __typename ...categoryFragment } }  fragment categoryFragment on RetailCategory { sys { id } title parentCategory { sys { id } } analyticsMetadata { correlationId } }"
  }

  data class Data(
    val retailCategories: List<RetailCategory>?
  ) : Query.Data

  /**
   * The document requests __typename next to ...categoryFragment, which is why both sit side by
   * side here.
   */
  data class RetailCategory(
    val __typename: String,
    val categoryFragment: CategoryFragment
  )
}
