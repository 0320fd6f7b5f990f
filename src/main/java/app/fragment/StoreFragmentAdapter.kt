/*
 * Converts a store's JSON object to StoreFragment and back. fromJson takes keys in whatever order
 * they arrive and matches each against RESPONSE_NAMES. The matched index selects a string, object
 * or list adapter, and the result is built only once no further key matches. toJson writes every
 * key in RESPONSE_NAMES order, so fromJson can read its output back. The nested sys, retailer and
 * heroImageSet objects go through buffered wrappers, while callsToAction and analyticsMetadata are
 * read without buffering.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes StoreFragment. Only sys is required; every other field is nullable and stays
 * null when its key is absent.
 */
object StoreFragmentAdapter : Adapter<StoreFragment> {
   /**
    * The position of each name is the number of its branch in fromJson, so "retailer" at index 12
    * lands in branch 12. A new key must take the same index here and in the when, or values end up
    * in the wrong field.
    */
   private val RESPONSE_NAMES = listOf("sys", "slug", "title", "status", "showAt", "hideAt", "websiteAddress", "telephoneNumber", "physicalAddress", "mapIdentifier", "longDescription", "shortDescription", "retailer", "heroImageSet", "level", "priceDescription", "landmarkDescription", "phoneNumber", "callsToAction", "analyticsMetadata")

   /**
    * Each local starts as null and is replaced when its key is read. If a key appears twice, the
    * later value wins.
    */
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreFragment {
      var sys: StoreFragment.Sys? = null
      var slug: String? = null
      var title: String? = null
      var status: String? = null
      var showAt: String? = null
      var hideAt: String? = null
      var websiteAddress: String? = null
      var telephoneNumber: String? = null
      var physicalAddress: String? = null
      var mapIdentifier: String? = null
      var longDescription: String? = null
      var shortDescription: String? = null
      var retailer: StoreFragment.Retailer2? = null
      var heroImageSet: StoreFragment.HeroImageSet2? = null
      var level: String? = null
      var priceDescription: String? = null
      var landmarkDescription: String? = null
      var phoneNumber: String? = null
      var callsToAction: List<StoreFragment.CallsToAction>? = null
      var analyticsMetadata: StoreFragment.AnalyticsMetadata? = null

      // The loop runs until selectName returns something outside 0 to 19, and that else branch
      // returns the result. If the object had no sys key, sys!! throws a NullPointerException at
      // that point.
      while(true) {
         when(reader.selectName(RESPONSE_NAMES)) {
            // Only sys lacks nullable(), which matches the one non-null field of StoreFragment.
            // obj(true) buffers the object, so the adapter inside may rewind it.
            0 -> sys = SysRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
            // NullableStringAdapter yields null for a JSON null, so a key sent as null and a
            // missing key both leave the field null.
            1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            4 -> showAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            5 -> hideAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            6 -> websiteAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            7 -> telephoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            8 -> physicalAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            9 -> mapIdentifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            10 -> longDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            11 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // Buffered and nullable: a JSON null gives a null retailer, and any other value is
            // read by RetailerRefAdapter.
            12 -> retailer = RetailerRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            13 -> heroImageSet = HeroImageSetRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            14 -> level = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            15 -> priceDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            16 -> landmarkDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            17 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // The whole list may be null, but its entries are not wrapped in nullable(), which
            // matches the non-null element type of List<CallsToAction>. obj() reads each entry
            // without buffering.
            18 -> callsToAction = CategoryAddressAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
            // Read unbuffered and nullable into AnalyticsMetadata, which holds only correlationId.
            19 -> analyticsMetadata = CorrelationIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> return StoreFragment(
               sys = sys!!,
               slug = slug,
               title = title,
               status = status,
               showAt = showAt,
               hideAt = hideAt,
               websiteAddress = websiteAddress,
               telephoneNumber = telephoneNumber,
               physicalAddress = physicalAddress,
               mapIdentifier = mapIdentifier,
               longDescription = longDescription,
               shortDescription = shortDescription,
               retailer = retailer,
               heroImageSet = heroImageSet,
               level = level,
               priceDescription = priceDescription,
               landmarkDescription = landmarkDescription,
               phoneNumber = phoneNumber,
               callsToAction = callsToAction,
               analyticsMetadata = analyticsMetadata
            )
         }
      }
   }

   /**
    * No beginObject or endObject is written, so the caller must already have opened the store
    * object. All twenty keys are written on every call, in the same order as RESPONSE_NAMES, with
    * null values written as JSON null.
    */
   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreFragment) {
      writer.name("sys")
      SysRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.sys)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("showAt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.showAt)
      writer.name("hideAt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.hideAt)
      writer.name("websiteAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.websiteAddress)
      writer.name("telephoneNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.telephoneNumber)
      writer.name("physicalAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.physicalAddress)
      writer.name("mapIdentifier")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mapIdentifier)
      writer.name("longDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDescription)
      writer.name("shortDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
      writer.name("retailer")
      // Uses the same buffered, nullable wrapper as fromJson, so a null retailer is written as
      // null and read back as null.
      RetailerRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.retailer)
      writer.name("heroImageSet")
      HeroImageSetRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.heroImageSet)
      writer.name("level")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.level)
      writer.name("priceDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.priceDescription)
      writer.name("landmarkDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.landmarkDescription)
      writer.name("phoneNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
      writer.name("callsToAction")
      // Each entry is written as its own object inside a JSON array, and a null list is written as
      // null.
      CategoryAddressAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.callsToAction)
      writer.name("analyticsMetadata")
      CorrelationIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.analyticsMetadata)
   }
}
