/*
 * Describes a GraphQL mutation that asks the server for a new PIN on a digital gift card, and the
 * classes its response parses into. The caller supplies one input object; serializeVariables
 * writes it as the $input variable, and adapter() reads the reply into Data, whose single field
 * wraps the PIN fragment. Equality and hashing of the mutation depend only on input, and the
 * response classes compare by value.
 */
package app.graphql2

import app.graphql.adapters.GenerateDigitalGiftCardPinAdapter
import app.graphql.adapters.GenerateDigitalGiftCardPINVariablesAdapter
import app.graphql.adapters2.GiftCardPinFragment
import app.graphql.queries2.GenerateGiftCardPinMutation as GenerateDigitalGiftCardPINMutationSelections
import app.graphql.types.MutationType
import app.graphql.types.GenerateDigitalGiftCardPINInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Requests a new PIN for a digital gift card; the response carries newPIN.
 */
public class GenerateDigitalGiftCardPINMutation(
  public val input: GenerateDigitalGiftCardPINInput,
) : Mutation<GenerateDigitalGiftCardPINMutation.Data> {
  /**
   * Fixed operation id that identifies this mutation to the server; keep it in step with
   * queryText.
   */
  override fun id(): String = "b7e2f45f84bdd0c657558be3ec6355561c14aa1182c7af59708302e5c70a0be6"

  /**
   * Lower-case name matches the operation name in queryText.
   */
  override fun name(): String = "generateDigitalGiftCardPIN"

  override fun document(): String = Companion.queryText

  override fun adapter(): Adapter<GenerateDigitalGiftCardPINMutation.Data> = GenerateDigitalGiftCardPinAdapter.obj()

  /**
   * queryText declares $input as non-null GenerateDigitalGiftCardPINInput, so the adapter writes
   * the input property under that variable name.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GenerateDigitalGiftCardPINVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Root is typed by the mutation type, not the query type, because this operation is a mutation;
   * selections have to match queryText.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.definition)
    .selections(GenerateDigitalGiftCardPINMutationSelections.INSTANCE.selections)
    .build()

  /**
   * Equality rests wholly on the input's own equals, so two mutations built from equal inputs are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GenerateDigitalGiftCardPINMutation) return false
    if (input != other.input) return false
    return true
  }

  /**
   * Uses the input's hash, consistent with equals.
   */
  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "GenerateDigitalGiftCardPINMutation(input=$input)"

  /**
   * The payload field is non-null here, unlike the nullable top-level fields in the query Data
   * classes.
   */
  public class Data(
    public val generateDigitalGiftCardPIN: GenerateDigitalGiftCardPIN,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (generateDigitalGiftCardPIN != other.generateDigitalGiftCardPIN) return false
      return true
    }

    override fun hashCode(): Int = generateDigitalGiftCardPIN.hashCode()

    override fun toString(): String = "Data(generateDigitalGiftCardPIN=$generateDigitalGiftCardPIN)"
  }

  /**
   * typename carries __typename, and the fragment holds the newPIN value selected in queryText.
   */
  public class GenerateDigitalGiftCardPIN(
    public val typename: String,
    public val giftCardPinFragment: GiftCardPinFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GenerateDigitalGiftCardPIN) return false
      if (typename != other.typename) return false
      if (giftCardPinFragment != other.giftCardPinFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + giftCardPinFragment.hashCode()
      return result
    }

    override fun toString(): String = "GenerateDigitalGiftCardPIN(__typename=$typename, giftCardPinFragment=$giftCardPinFragment)"
  }

  public companion object {
    /**
     * ${'$'} emits a literal dollar so $input stays a GraphQL variable; the GiftCardPinFragment
     * definition follows the operation because the operation spreads it.
     */
    public val queryText: String
      get() =
        "mutation generateDigitalGiftCardPIN(${'$'}input: GenerateDigitalGiftCardPINInput!) { generateDigitalGiftCardPIN(input: ${'$'}input) { __typename ...GiftCardPinFragment } }  fragment GiftCardPinFragment on DigitalGiftCardPIN { newPIN }"
  }
}
