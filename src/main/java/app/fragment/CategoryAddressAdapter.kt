/*
 * Reads and writes StoreFragment.CallsToAction as a JSON object with nullable category and address
 * strings; the address key is held in the local addr until the loop ends and the object is built.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CategoryAddressAdapter : Adapter<StoreFragment.CallsToAction> {
   /**
    * The position in this list is the index selectName returns, so it must line up with the when
    * branches.
    */
   private val RESPONSE_NAMES = listOf("category", "address")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreFragment.CallsToAction {
      var category: String? = null
      var addr: String? = null

      while(true) {
         when(reader.selectName(RESPONSE_NAMES)) {
            0 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> addr = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> return StoreFragment.CallsToAction(
               category = category,
               address = addr
            )
         }
      }
   }

   /**
    * Each field's name is written even when its value is null, because NullableStringAdapter
    * writes the null value itself.
    */
   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreFragment.CallsToAction) {
      writer.name("category")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
      writer.name("address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
   }
}
