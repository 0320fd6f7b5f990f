/*
 * Fetches the terms and conditions version from homepage collection entries whose country list
 * includes the given country. The country string is written as the $country variable, and the
 * response is decoded through the adapter into LatestTermsVersionData. Its collection holds a list
 * of items, each carrying an optional version number.
 */
package app.graphql2

import app.graphql.adapters.CountryInputAdapter
import app.graphql.adapters.NationalHomepageCollectionAdapter
import app.graphql.queries2.NationalHomepageQuery
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LatestTermsVersionQuery(val country: kotlin.String) :
    Query<LatestTermsVersionQuery.LatestTermsVersionData> {

    override fun adapter(): Adapter<LatestTermsVersionData> = NationalHomepageCollectionAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes the country property as the single $country variable, which the document declares
        // as a required String.
        CountryInputAdapter.writeData(writer, customScalarAdapters, this)
    }

    override fun id(): String = "92b8278d87b7c4d49bf5a328a7dc64d8775d20c1b1e28ff2f607bd7e4f6003bf"

    override fun document(): String = QueryDocument.document()

    override fun name(): String = "latestTermsVersion"

    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        QueryType.type
    ).selections(NationalHomepageQuery.INSTANCE.selections).build()
    class QueryDocument {

        companion object {
            /**
             * The single country is wrapped in a list so that country_contains_all matches any
             * entry listing it, and the escaped dollar keeps the variable literal.
             */
            fun document(): String =
                "query latestTermsVersion(\$country: String!) { cfNationalHomepageCollection(where: { country_contains_all: [\$country] } ) { items { termsAndConditionsVersion } } }"
        }
    }

    data class LatestTermsVersionData(val collection: HomepageCollection?) : Query.Data

    data class HomepageCollection(val items: List<HomepageItem?>)

    /**
     * Both the items and their versions may be null, so a reader has to skip null entries before
     * using a number.
     */
    data class HomepageItem(val termsAndConditionsVersion: Int?)
}
