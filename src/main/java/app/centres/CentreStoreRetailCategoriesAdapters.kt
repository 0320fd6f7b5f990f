/*
 * Reads and writes the JSON of CentreStoreRetailCategoriesQuery's response with one nested adapter
 * per object level. Data holds the centres list, each Centre holds its _backrefs, and each
 * Backrefs holds its stores list. Each store element is split into its __typename and the
 * centreStoreCategoryFragment, which is read from the same object. Reading walks down that chain,
 * and writing mirrors it field by field. A second object writes the query's single variable.
 */
package app.centres

import app.fragment.CentreStoreCategoryFragmentAdapter
import app.graphql.CentreStoreRetailCategoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter of CentreStoreRetailCategoriesQuery:
 * centres { _backrefs { stores__via__centre { __typename ...centreStoreCategoryFragment } } }.
 */
internal object CentreStoreRetailCategoriesAdapters : Adapter<CentreStoreRetailCategoriesQuery.Data> {
  private val RESPONSE_NAMES = listOf("centres")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CentreStoreRetailCategoriesQuery.Data {
    var centres: List<CentreStoreRetailCategoriesQuery.Centre>? = null
    // selectName gives the index of the next name listed in RESPONSE_NAMES, or -1 when the object
    // has no more names, which ends the loop; a field absent from the JSON stays null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into a null list, and obj() reads each element as an object
        // with CentreAdapter, without buffering because that adapter never rewinds.
        0 -> centres = CentreAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CentreStoreRetailCategoriesQuery.Data(centres = centres)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CentreStoreRetailCategoriesQuery.Data) {
    writer.name("centres")
    CentreAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.centres)
  }

  private object CentreAdapter : Adapter<CentreStoreRetailCategoriesQuery.Centre> {
    private val RESPONSE_NAMES = listOf("_backrefs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CentreStoreRetailCategoriesQuery.Centre {
      var backrefs: CentreStoreRetailCategoriesQuery.Backrefs? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> backrefs = BackrefsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CentreStoreRetailCategoriesQuery.Centre(backrefs = backrefs)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CentreStoreRetailCategoriesQuery.Centre) {
      writer.name("_backrefs")
      BackrefsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.backrefs)
    }
  }

  private object BackrefsAdapter : Adapter<CentreStoreRetailCategoriesQuery.Backrefs> {
    private val RESPONSE_NAMES = listOf("stores__via__centre")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CentreStoreRetailCategoriesQuery.Backrefs {
      var stores: List<CentreStoreRetailCategoriesQuery.StoresViaCentre>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Store elements are buffered with obj(true) because StoreAdapter rewinds to read each
          // object a second time; without the buffer the rewind would have nothing to go back to.
          0 -> stores = StoreAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CentreStoreRetailCategoriesQuery.Backrefs(storesViaCentre = stores)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CentreStoreRetailCategoriesQuery.Backrefs) {
      writer.name("stores__via__centre")
      StoreAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.storesViaCentre)
    }
  }

  /** Reads __typename, then rewinds and reads the same object as the fragment. */
  private object StoreAdapter : Adapter<CentreStoreRetailCategoriesQuery.StoresViaCentre> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CentreStoreRetailCategoriesQuery.StoresViaCentre {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads its own fields from the start of the same object, so __typename
      // is read first and kept beside the fragment. For example, {"__typename":"Store", ...}
      // becomes StoresViaCentre("Store", fragment).
      reader.rewind()
      val fragment = CentreStoreCategoryFragmentAdapter.fromJson(reader, customScalarAdapters)
      // A store object without __typename throws a NullPointerException here.
      return CentreStoreRetailCategoriesQuery.StoresViaCentre(typename!!, fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CentreStoreRetailCategoriesQuery.StoresViaCentre) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename, the reverse
      // of the rewind on read.
      CentreStoreCategoryFragmentAdapter.toJson(writer, customScalarAdapters, value.centreStoreCategoryFragment)
    }
  }
}

/** Variables of CentreStoreRetailCategoriesQuery: centreQuery (String!). */
internal object CentreStoreRetailCategoriesResponseAdapter : Adapter<CentreStoreRetailCategoriesQuery> {
  /**
   * This variables adapter only writes; reading it throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CentreStoreRetailCategoriesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CentreStoreRetailCategoriesQuery) {
    // centreQuery is written under its own name as a non-null string.
    writer.name("centreQuery")
    StringAdapter.toJson(writer, customScalarAdapters, value.centreQuery)
  }
}
