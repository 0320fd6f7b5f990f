/*
 * Carries the clickedFrom navigation argument for the member card screen and converts it to and
 * from a Bundle under the key "clickedFrom".
 */
package com.brarelix.jalrovia.account.ui

import android.os.Bundle
import androidx.navigation.NavArgs

public data class MemberCardFragmentArgs(
    public val clickedFrom: String,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("clickedFrom", this.clickedFrom)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MemberCardFragmentArgs {
            // Sets the class loader before any read, so the bundle can unpack its contents.
            bundle.setClassLoader(MemberCardFragmentArgs::class.java.classLoader)
            val __clickedFrom : String?
            if (bundle.containsKey("clickedFrom")) {
                __clickedFrom = bundle.getString("clickedFrom")
                if (__clickedFrom == null) {
                    throw IllegalArgumentException("Argument \"clickedFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                __clickedFrom = "NAVIGATION"
            }
            return MemberCardFragmentArgs(__clickedFrom)
        }
    }
}
