/*
 * Converts the CentreSys object of an offer article between JSON and Kotlin using a single
 * mandatory string id. Only that one key is read or written.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdValueAdapter2 : Adapter<OfferArticleDetail.CentreSys> {

    private val RESPONSE_NAMES = listOf(
        "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleDetail.CentreSys {
        // The id starts as null and is set only when selectName matches "id" at index 0.
        var id: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id!! makes the field required: a JSON object with no "id" key makes this throw a
        // NullPointerException, not return a partial object.
        return OfferArticleDetail.CentreSys(
            id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferArticleDetail.CentreSys) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
