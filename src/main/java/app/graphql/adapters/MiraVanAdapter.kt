/*
 * Converts the currentUser object of ViewPlatesQuery, which holds only the miraVan field.
 * CurrentUserAdapter2 calls it inside obj(), and ParkerDetailsAdapter handles the miraVan object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.ViewPlatesQuery

/**
 * Here miraVan is optional: an absent key and a JSON null both give null.
 */
object MiraVanAdapter : Adapter<ViewPlatesQuery.CurrentUser> {
  private val RESPONSE_NAMES = listOf("miraVan")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ViewPlatesQuery.CurrentUser {
    var miraVan: ViewPlatesQuery.MiraVan? = null
    // The loop ends on the first selectName result other than 0, and the user is then built from
    // whatever was read.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> miraVan = ParkerDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ViewPlatesQuery.CurrentUser(miraVan = miraVan)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ViewPlatesQuery.CurrentUser,
  ) {
    writer.name("miraVan")
    // A null miraVan is written as a JSON null, so the output always contains the key.
    ParkerDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters,value.miraVan)
  }
}
