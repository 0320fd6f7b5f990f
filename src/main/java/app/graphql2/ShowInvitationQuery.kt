/*
 * Wraps the showInvitation query, which looks up a shared plate by a token string.
 * TokenInputAdapter2 writes token as the only variable. SharedPlateAdapter parses the reply into
 * Data, whose sharedPlate is nullable, so a reply with that field null still yields a Data. When
 * present, SharedPlate carries five required strings that echo the selection set. Two queries with
 * the same token are equal and hash alike.
 */
package app.graphql2

import app.graphql.adapters.SharedPlateAdapter
import app.graphql.adapters.TokenInputAdapter2
import app.graphql.queries2.SharedPlateQuery
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

class ShowInvitationQuery(val token: String) : Query<ShowInvitationQuery.Data> {
  /**
   * Fixed identifier returned as a literal. It is not computed from document at runtime.
   */
  override fun id(): String =
      "55a93688a9d5f0d393bf3febc7e6da1ad77f0c00ad9b6a193086b73f77e5ae34"

  override fun name(): String = "showInvitation"

  override fun document(): String = document

  override fun adapter(): Adapter<Data> = SharedPlateAdapter.obj(false)

  /**
   * Hands this operation to the adapter, which reads token from it to write the variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      TokenInputAdapter2.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(SharedPlateQuery.instance.selections
      ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ShowInvitationQuery) {
      return false
    }
    if (this.token != other.token) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = token.hashCode()

  override fun toString(): String = "ShowInvitationQuery(token=$token)"

  class Data(val sharedPlate: SharedPlate?) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (this.sharedPlate != other.sharedPlate) {
        return false
      }
      return true
    }

    /**
     * Kotlin's nullable hashCode extension makes a null sharedPlate hash to 0, which is consistent
     * with equals treating two nulls as equal.
     */
    override fun hashCode(): Int = sharedPlate.hashCode()

    override fun toString(): String = "Data(sharedPlate=$sharedPlate)"
  }

  /**
   * Every property is a non-null String, so this class cannot hold a reply with any of these
   * fields null.
   */
  class SharedPlate(
    val email: String,
    val plate: String,
    val registeredIn: String,
    val state: String,
    val token: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is SharedPlate) {
        return false
      }
      if (this.email != other.email) {
        return false
      }
      if (this.plate != other.plate) {
        return false
      }
      if (this.registeredIn != other.registeredIn) {
        return false
      }
      if (this.state != other.state) {
        return false
      }
      if (this.token != other.token) {
        return false
      }
      return true
    }

    /**
     * Starts at 0 and folds each property in declaration order as 31 * h plus its hash. Because of
     * that order, swapping the plate and state values generally changes the result. Keep this list
     * and equals in step when properties change.
     */
    override fun hashCode(): Int {
      var h = 0
      h = 31 * h + email.hashCode()
      h = 31 * h + plate.hashCode()
      h = 31 * h + registeredIn.hashCode()
      h = 31 * h + state.hashCode()
      h = 31 * h + token.hashCode()
      return h
    }

    override fun toString(): String =
        "SharedPlate(email=$email, plate=$plate, registeredIn=$registeredIn, state=$state, token=$token)"
  }

  companion object {
    /**
     * ${'$'} matters here: a bare $token would interpolate this query's own token property into
     * the text instead of naming the GraphQL variable. The variable is declared String!, which
     * matches the non-null token property.
     */
    val document: String
      get() =
        "query showInvitation(${'$'}token: String!) { sharedPlate(token: ${'$'}token) { email plate registeredIn state token } }"
  }
}
