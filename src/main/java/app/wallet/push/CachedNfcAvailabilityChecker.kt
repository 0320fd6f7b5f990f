/*
 * Extends the base NFC check with a nullable cached flag that starts as false.
 */
package app.wallet.push

import android.content.Context
import android.content.SharedPreferences

class CachedNfcAvailabilityChecker(context: Context, sharedPreferences: SharedPreferences) :
    BaseNfcAvailabilityChecker(context) {
    private var cachedValue: Boolean? = false
}
