/*
 * Wraps the saveWalletReference mutation. A SaveWalletReferenceInput is written as the input
 * variable, and SaveWalletReferenceDataAdapter turns the reply into Data holding one
 * SaveWalletReference. That payload keeps the __typename string next to a WalletReference value
 * built from the WalletReferenceFragment spread, so the fragment fields are read through that
 * object rather than directly on the payload. The selections import is aliased because this class
 * has the same simple name as the selections object. Equality and hashing depend only on input.
 */
package app.graphql2

import app.graphql.adapters.SaveWalletReferenceVariablesAdapter
import app.graphql.adapters.SaveWalletReferenceDataAdapter
import app.graphql.adapters2.WalletReference
import app.graphql.queries2.SaveWalletReferenceMutation as SaveWalletReferenceSelections
import app.graphql.types.MutationType
import app.graphql.types.SaveWalletReferenceInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

class SaveWalletReferenceMutation(val input: SaveWalletReferenceInput) : Mutation<SaveWalletReferenceMutation.Data> {
  /**
   * Fixed identifier returned as a literal. It is not computed from document here, so editing the
   * text does not update it.
   */
  override fun id(): String =
      "6efba4edace2b4f7b7c8da038bdd2a558a6aa21a97336187b863f6c21cee34f5"

  override fun name(): String = "saveWalletReference"

  override fun document(): String = document

  override fun adapter(): Adapter<Data> = SaveWalletReferenceDataAdapter.obj(false)

  /**
   * Passes this whole operation to writeValue, so the variables adapter reads input from this
   * instance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      SaveWalletReferenceVariablesAdapter.writeValue(writer, customScalarAdapters, this)

  /**
   * The root field named data is typed by MutationType.definition, and its children come from the
   * aliased selections object, not from this class.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.definition).selections(SaveWalletReferenceSelections.instance.selections
      ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SaveWalletReferenceMutation) {
      return false
    }
    if (this.input != other.input) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "SaveWalletReferenceMutation(input=$input)"

  /**
   * saveWalletReference is non-null. A null in the response fails parsing rather than producing a
   * Data with no payload.
   */
  class Data(val saveWalletReference: SaveWalletReference) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (this.saveWalletReference != other.saveWalletReference) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = saveWalletReference.hashCode()

    override fun toString(): String = "Data(saveWalletReference=$saveWalletReference)"
  }

  /**
   * __typename comes from the explicit selection placed before the fragment spread. hashCode
   * combines it first, then the fragment, with the multiplier 31.
   */
  class SaveWalletReference(val __typename: String, val walletReferenceFragment: WalletReference) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is SaveWalletReference) {
        return false
      }
      if (this.__typename != other.__typename) {
        return false
      }
      if (this.walletReferenceFragment != other.walletReferenceFragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + walletReferenceFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "SaveWalletReference(__typename=$__typename, walletReferenceFragment=$walletReferenceFragment)"
  }

  companion object {
    /**
     * Holds the operation and the fragment definition in one string. The fragment selects
     * walletType and referenceCode on WalletReference, and ${'$'} yields a literal dollar sign
     * instead of a Kotlin template.
     */
    val document: String
      get() =
        "mutation saveWalletReference(${'$'}input: SaveWalletReferenceInput!) { saveWalletReference(input: ${'$'}input) { __typename ...WalletReferenceFragment } }  fragment WalletReferenceFragment on WalletReference { walletType referenceCode }"
  }
}
