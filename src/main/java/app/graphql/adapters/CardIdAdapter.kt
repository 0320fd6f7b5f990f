/*
 * Converts the sys object of a loyalty program to and from
 * LoyaltyProgramMembershipCollectionQuery.Sys, which has one required id string.
 * CardTemplateAdapter calls it through obj(), which handles the surrounding braces, so this
 * adapter reads and writes only the id field.
 */
package app.graphql.adapters

import app.graphql2.LoyaltyProgramMembershipCollectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object CardIdAdapter : Adapter<LoyaltyProgramMembershipCollectionQuery.Sys> {
  private val RESPONSE_NAMES: List<String> = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyProgramMembershipCollectionQuery.Sys {
    var id: String? = null

    // Any selectName result other than 0 ends the loop. If no id was read, id!! below throws a
    // NullPointerException.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoyaltyProgramMembershipCollectionQuery.Sys(
      id = id!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyProgramMembershipCollectionQuery.Sys
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
