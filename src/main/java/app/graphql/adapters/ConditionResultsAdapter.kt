/*
 * Converts a FeaturesQuery rule between JSON and FeaturesQuery.Rule, which holds a condition value
 * of any JSON shape and a list of experiment results. Each list element goes to
 * ExperimentResultAdapter. Reading takes the two keys in any order until selectName reports no
 * further listed name, then builds the rule. Writing emits condition first and then results.
 */
package app.graphql.adapters

import app.graphql2.FeaturesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ConditionResultsAdapter : Adapter<FeaturesQuery.Rule> {
    private val RESPONSE_NAMES = listOf("condition", "results")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturesQuery.Rule {
        var condition: Any? = null
        var results: List<FeaturesQuery.Result2?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> condition = AnyAdapter.fromJson(reader, customScalarAdapters)
                // Elements may be null but the list itself must be present, and obj() supplies the
                // braces around each element object.
                1 -> results = ExperimentResultAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: if either key never appeared, !! throws NullPointerException.
        return FeaturesQuery.Rule(condition!!, results!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeaturesQuery.Rule) {
        writer.name("condition")
        AnyAdapter.toJson(writer, customScalarAdapters, value.condition)
        writer.name("results")
        ExperimentResultAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.results)
    }
}
