/*
 * Defines the add-licence-plate GraphQL mutation for Apollo. One AddPlateInput goes out as the
 * input variable through AddLicensePlateVariablesAdapter. AddPlateAdapter parses the reply into
 * Data, whose addPlate carries a success flag and a message. The document uses no fragments, so
 * its text is the whole operation.
 */
package app.graphql2

import app.graphql.adapters.AddPlateAdapter
import app.graphql.adapters.AddLicensePlateVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries2.AddPlateSelections
import app.graphql.types.AddPlateInput
import app.graphql.types.MutationType

public class AddLicensePlateMutation(
  public val input: AddPlateInput,
) : Mutation<AddLicensePlateMutation.Data> {
    public override fun document(): String = getDocument()

    public companion object {
        public fun getDocument(): String =
            "mutation addLicensePlate(${'$'}input: AddPlateInput!) { addPlate(input: ${'$'}input) { success message } }"
    }

    public override fun name(): String = "addLicensePlate"

    public override fun id(): String = "39ec5d533b99a1e35d94115efe8e545f478096c234721eb02351271b44318e2d"

    public override fun adapter(): Adapter<Data> = AddPlateAdapter.obj()

    /**
     * Builds the root CompiledField named data on the Mutation type, with its children taken from
     * AddPlateSelections.addPlateSelections; a new instance is built on each call.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.definition).selections(AddPlateSelections.INSTANCE.addPlateSelections).build()

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AddLicensePlateVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only input decides equality, and hashCode returns input's hash to agree with it.
        if (other !is AddLicensePlateMutation) return false
        if (input != other.input) return false
        return true
    }

    public override fun hashCode(): Int = input.hashCode()

    public override fun toString(): String = "AddLicensePlateMutation(input=$input)"

    public class Data(
        public val addPlate: AddPlate,
    ) : Mutation.Data {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (addPlate != other.addPlate) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = 0
            result = 31 * result + addPlate.hashCode()
            return result
        }

        public override fun toString(): String = "Data(addPlate=$addPlate)"
    }

    public class AddPlate(
        public val success: Boolean,
        public val message: String,
    ) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddPlate) return false
            if (success != other.success) return false
            if (message != other.message) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = 0
            result = 31 * result + success.hashCode()
            // For success = true (Boolean hash 1231) and message "ok" (hash 3548), the result is
            // 31 × 1231 + 3548 = 41709. Reordering these two steps would change every hash.
            result = 31 * result + message.hashCode()
            return result
        }

        public override fun toString(): String = "AddPlate(success=$success, message=$message)"
    }
}
