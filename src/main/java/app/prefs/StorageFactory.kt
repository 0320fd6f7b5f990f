/*
 * Supplies the NFC availability checker as the caching implementation, built from the given
 * context and shared preferences.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.wallet.push.CachedNfcAvailabilityChecker
import app.wallet.push.NfcAvailabilityChecker

class StorageFactory {
  fun createStorage(context: Context, sharedPreferences: SharedPreferences): NfcAvailabilityChecker =
      CachedNfcAvailabilityChecker(context, sharedPreferences)
}
