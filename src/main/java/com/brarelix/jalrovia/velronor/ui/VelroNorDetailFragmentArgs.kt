/*
 * Holds the arguments for a detail screen and converts them to and from a Bundle under fixed
 * string keys. toBundle writes all eight fields. fromBundle requires id and centerSlug and falls
 * back to the constructor defaults for the other six when their key is absent. It throws
 * IllegalArgumentException when a String key is present but holds null. Because toBundle always
 * writes non-null values, a round trip through both gives an equal object.
 */
package com.brarelix.jalrovia.velronor.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class VelroNorDetailFragmentArgs(
  val id: String,
  val centerSlug: String,
  val type: String="NEWS",
  val isModal: Boolean=false,
  val validFrom: Int=0,
  val validTo: Int=0,
  val isPromoScanFromOutside: Boolean=false,
  val workflowContext: String="DEEP_LINK"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id", this.id)
    result.putString("centerSlug", this.centerSlug)
    result.putString("type", this.type)
    result.putBoolean("isModal", this.isModal)
    result.putInt("validFrom", this.validFrom)
    result.putInt("validTo", this.validTo)
    result.putBoolean("isPromoScanFromOutside", this.isPromoScanFromOutside)
    result.putString("workflowContext", this.workflowContext)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VelroNorDetailFragmentArgs {
      // The loader is set before any key is read, so the bundle unparcels its contents with this
      // class's loader.
      bundle.setClassLoader(VelroNorDetailFragmentArgs::class.java.classLoader)
      val __id : String?
      if (bundle.containsKey("id")) {
        // containsKey is checked apart from the null test, so a missing id and an explicit null
        // fail with different messages.
        __id = bundle.getString("id")
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __centerSlug : String?
      if (bundle.containsKey("centerSlug")) {
        __centerSlug = bundle.getString("centerSlug")
        if (__centerSlug == null) {
          throw IllegalArgumentException("Argument \"centerSlug\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"centerSlug\" is missing and does not have an android:defaultValue")
      }
      val __type : String?
      if (bundle.containsKey("type")) {
        __type = bundle.getString("type")
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        // These fallbacks repeat the constructor defaults, so a default changed in one place must
        // also be changed in the other.
        __type = "NEWS"
      }
      val __isModal : Boolean
      if (bundle.containsKey("isModal")) {
        // A primitive cannot be null, so only whether the key is present decides between the
        // stored value and the default.
        __isModal = bundle.getBoolean("isModal")
      } else {
        __isModal = false
      }
      val __validFrom : Int
      if (bundle.containsKey("validFrom")) {
        // A stored 0 and a missing key both give 0, so the result cannot tell them apart.
        __validFrom = bundle.getInt("validFrom")
      } else {
        __validFrom = 0
      }
      val __validTo : Int
      if (bundle.containsKey("validTo")) {
        __validTo = bundle.getInt("validTo")
      } else {
        __validTo = 0
      }
      val __isPromoScanFromOutside : Boolean
      if (bundle.containsKey("isPromoScanFromOutside")) {
        __isPromoScanFromOutside = bundle.getBoolean("isPromoScanFromOutside")
      } else {
        __isPromoScanFromOutside = false
      }
      val __workflowContext : String?
      if (bundle.containsKey("workflowContext")) {
        __workflowContext = bundle.getString("workflowContext")
        if (__workflowContext == null) {
          throw IllegalArgumentException("Argument \"workflowContext\" is marked as non-null but was passed a null value.")
        }
      } else {
        __workflowContext = "DEEP_LINK"
      }
      // The arguments are positional and must keep the constructor's parameter order.
      return VelroNorDetailFragmentArgs(__id, __centerSlug, __type, __isModal, __validFrom, __validTo, __isPromoScanFromOutside, __workflowContext)
    }
  }
}
