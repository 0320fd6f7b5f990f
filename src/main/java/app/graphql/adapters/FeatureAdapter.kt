/*
 * Converts one feature entry between JSON and FeaturesQuery.Feature2. fromJson fills a local for
 * each field as its name arrives, in whatever order the JSON uses, and then builds the object.
 * toJson writes the four names in a fixed order. Neither method opens or closes the JSON object,
 * so callers wrap this adapter with obj(), as FeaturesAdapter does.
 */
package app.graphql.adapters

import app.graphql2.FeaturesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FeatureAdapter : Adapter<FeaturesQuery.Feature2> {
    private val FIELD_NAMES = listOf("featureSlug", "type", "defaultResult", "rules")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturesQuery.Feature2 {
        var featureSlug: String? = null
        var type: String? = null
        var defaultResult: Any? = null
        var rules: List<FeaturesQuery.Rule?>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> featureSlug = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> defaultResult = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                // nullable() sits inside list() here, so each item may be null: [ {…}, null ]
                // gives two entries, the second null. A JSON null in place of the whole array is
                // not accepted.
                3 -> rules = ConditionResultsAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // featureSlug, type and rules are forced non-null, so a response that leaves any of them
        // out throws NullPointerException. defaultResult may be absent or null and then stays
        // null.
        return FeaturesQuery.Feature2(featureSlug!!, type!!, defaultResult, rules!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeaturesQuery.Feature2) {
        writer.name("featureSlug")
        StringAdapter.toJson(writer, customScalarAdapters, value.featureSlug)
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("defaultResult")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.defaultResult)
        writer.name("rules")
        ConditionResultsAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.rules)
    }
}
