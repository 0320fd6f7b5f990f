/*
 * Parses and writes the Data of AddLicensePlateMutation, an object whose single required
 * "addPlate" field is handled by SuccessMessageAdapter. obj() wraps that adapter so it also
 * consumes or emits the nested object's braces.
 */
package app.graphql.adapters

import app.graphql2.AddLicensePlateMutation.AddPlate
import app.graphql2.AddLicensePlateMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object AddPlateAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("addPlate")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var addPlate: AddPlate? = null

        // selectName gives 0 for "addPlate", and any other result, as at the end of the object,
        // breaks out. A repeated key overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> addPlate =
                        SuccessMessageAdapter.obj()
                                .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If "addPlate" never appeared, !! throws NullPointerException, so a response without the
        // field fails instead of giving a partial Data.
        return Data(
            addPlate = addPlate!!
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        writer.name("addPlate")
        SuccessMessageAdapter.obj()
                .toJson(writer, customScalarAdapters, value.addPlate)
    }
}
