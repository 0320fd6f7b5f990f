/*
 * Reads and writes the refs object of a centre, whose only field is the services list.
 * ServiceAdapter decodes each element inside obj(), and list() plus nullable() let the whole array
 * be JSON null.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("RemoveRedundantQualifierName", "NestedLambdaShadowedImplicitParameter")
internal object ServicesAdapter : Adapter<CentreFragment.Refs> {

    private val RESPONSE_NAMES = listOf("services")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CentreFragment.Refs {
        var services: List<CentreFragment.Service2>? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // Unlike tradingHours in VenueAdapter, there is no nullable() inside list() here, so
            // each array element must be an object.
            0 -> services = ServiceAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // If the key never appears, services stays null and Refs is still built.
        return CentreFragment.Refs(
          services = services
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CentreFragment.Refs
    ) {
        writer.name("services")
        ServiceAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.services)
    }
}
