/*
 * Reports NFC support by checking whether the system NFC manager exposes a default adapter.
 */
package app.wallet.push

import android.content.Context
import android.nfc.NfcManager

abstract class BaseNfcAvailabilityChecker(private val appContext: Context) : NfcAvailabilityChecker {
    override fun isNfcSupported() =
        (appContext.getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter != null
}
