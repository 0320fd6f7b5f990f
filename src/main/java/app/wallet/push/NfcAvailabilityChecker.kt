package app.wallet.push

/**
 * Tells whether the device can pay by tapping a gift card: wallet actions need an NFC adapter.
 */
interface NfcAvailabilityChecker {
    /**
     * True when the device has an NFC adapter at all.
     */
    fun isNfcSupported(): Boolean

    /**
     * True when gift cards can be activated for tap and pay on this device.
     */
    fun isAvailable(): Boolean = isNfcSupported()
}
