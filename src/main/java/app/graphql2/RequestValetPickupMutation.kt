/*
 * Wraps the requestValetPickup GraphQL mutation as an Apollo Mutation. The caller builds it from a
 * ValetPickupInput, and RequestValetPickupVariablesAdapter writes that input as the operation
 * variables. ValetPickupAdapter then parses the reply into Data, which holds one ValetPickup with
 * a message and a success flag. The query text lives in the companion, and rootField points at the
 * compiled selections from ValetPickupMutation, so code that walks compiled fields sees the same
 * shape. Equality and hashing use only input, so two instances with equal inputs count as the same
 * operation.
 */
package app.graphql2

import app.graphql.adapters.RequestValetPickupVariablesAdapter
import app.graphql.adapters.ValetPickupAdapter
import app.graphql.queries2.ValetPickupMutation
import app.graphql.types.MutationType
import app.graphql.types.ValetPickupInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

class RequestValetPickupMutation(val input: ValetPickupInput) : Mutation<RequestValetPickupMutation.Data> {
  /**
   * Fixed identifier returned as a literal. It is not computed from document at runtime, so
   * editing the query text leaves this value unchanged.
   */
  override fun id(): String =
      "acd92a98caeebff1b24a177e0f2e63444e5ca54212916e18f478c51f7c149b67"

  override fun name(): String = "requestValetPickup"

  override fun document(): String = document

  /**
   * obj(false) wraps ValetPickupAdapter as an unbuffered object adapter for the whole Data tree.
   */
  override fun adapter(): Adapter<Data> = ValetPickupAdapter.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      RequestValetPickupVariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.definition).selections(ValetPickupMutation.instance.selections
      ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is RequestValetPickupMutation) {
      return false
    }
    if (this.input != other.input) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "RequestValetPickupMutation(input=$input)"

  class Data(val valetPickup: ValetPickup) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (this.valetPickup != other.valetPickup) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = valetPickup.hashCode()

    override fun toString(): String = "Data(valetPickup=$valetPickup)"
  }

  /**
   * Both fields are non-nullable, so this class cannot hold a reply whose message or success is
   * null. hashCode folds message first, then success, with the multiplier 31.
   */
  class ValetPickup(val message: String, val success: Boolean) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ValetPickup) {
        return false
      }
      if (this.message != other.message) {
        return false
      }
      if (this.success != other.success) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = message.hashCode()
      result = 31 * result + success.hashCode()
      return result
    }

    override fun toString(): String = "ValetPickup(message=$message, success=$success)"
  }

  companion object {
    /**
     * ${'$'} emits a literal dollar sign, because a bare $input would be read as a Kotlin string
     * template. The variable is declared ValetPickupInput!, so input is always sent.
     */
    val document: String
      get() =
        "mutation requestValetPickup(${'$'}input: ValetPickupInput!) { valetPickup(input: ${'$'}input) { message success } }"
  }
}
