/*
 * Reads and writes the top-level data of FeaturesQuery, whose only field, features, is a list of
 * feature objects that are each handed to FeatureAdapter. A response with no features field makes
 * fromJson fail with NullPointerException at the !!.
 */
package app.graphql.adapters

import app.graphql2.FeaturesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FeaturesAdapter : Adapter<FeaturesQuery.Data> {
    private val FIELD_NAMES = listOf("features")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturesQuery.Data {
        var features: List<FeaturesQuery.Feature2?>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() opens and closes each element around FeatureAdapter. Each element may be
                // null, but the list itself must be present.
                0 -> features = FeatureAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FeaturesQuery.Data(features!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeaturesQuery.Data) {
        writer.name("features")
        FeatureAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.features)
    }
}
