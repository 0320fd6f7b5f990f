/*
 * Maps one experiment result of FeaturesQuery between JSON and FeaturesQuery.Result2. A result has
 * a required numeric distribution, an optional cohort name and an optional value of any JSON
 * shape. ConditionResultsAdapter uses this adapter for each element of a rule's results list.
 */
package app.graphql.adapters

import app.graphql2.FeaturesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ExperimentResultAdapter : Adapter<FeaturesQuery.Result2> {
    private val RESPONSE_NAMES = listOf("distribution", "cohortName", "result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturesQuery.Result2 {
        var distribution: Double? = null
        var cohortName: String? = null
        var result: Any? = null

        while (true) {
            // Keys may arrive in any order, and each matched index stores its value in the
            // variable for that key. A key missing from the response leaves its variable null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> distribution = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> cohortName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // NullableAnyAdapter yields maps, lists or scalars as it finds them, so result
                // keeps whatever structure the server sent.
                2 -> result = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only distribution is enforced here, so a missing cohortName or result simply becomes
        // null.
        return FeaturesQuery.Result2(distribution!!, cohortName, result)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeaturesQuery.Result2) {
        writer.name("distribution")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.distribution)
        writer.name("cohortName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cohortName)
        writer.name("result")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}
