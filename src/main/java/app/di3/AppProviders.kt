/*
 * Supplies app-wide dependencies: a UTC clock, plain and encrypted shared preferences, and a
 * resource-backed Localizer. The encrypted credentials store is keyed by an Android Keystore
 * master key. If building the store throws, getCredentialsPrefs clears the stored file and deletes
 * that key, then tries once more. Saved credentials are lost in that case, and an exception from
 * the second attempt propagates to the caller.
 */
package app.di3

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.security.KeyStore
import java.time.Clock
import strings.AndroidResourceSource
import strings.Localizer
import timber.log.Timber

class AppProviders {

    companion object

    fun getClock(): Clock {
        return Clock.systemUTC()
    }

    fun getCredentialsPrefs(
        context: Context
    ): SharedPreferences {
        val keyName = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

        return try {
            createEncryptedPrefs(context, keyName)
        } catch (ex: Exception) {
            // Clear the stored preferences and drop the master key, then create them again.
            context.getSharedPreferences("credentials_v2", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit()
            Timber.e(ex, "CREDENTIALS: unable to create credentials manager")
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // AndroidKeyStore must be loaded before its entries can be touched, and it takes no
            // input stream.
            keyStore.load(null)
            keyStore.deleteEntry(keyName)
            createEncryptedPrefs(context, keyName)
        }
    }

    /**
     * Pref keys use AES256-SIV, which is deterministic so lookups by name still work, and values
     * use AES256-GCM.
     */
    private fun createEncryptedPrefs(
        context: Context,
        keyName: String
    ): SharedPreferences =
        EncryptedSharedPreferences.create(
            "credentials_v2",
            keyName,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    fun getAppPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("retailapp_shared_prefs", Context.MODE_PRIVATE)
    }

    fun getResourceSource(context: Context): Localizer {
        return AndroidResourceSource(context.resources)
    }
}
