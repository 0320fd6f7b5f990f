/*
 * Three lookup states: idle, a found address, or unknown.
 */
package app.location

import android.location.Address

sealed class LocationLookupResult {
    object Idle : LocationLookupResult()
    class Found(val address: Address) : LocationLookupResult()
    object Unknown : LocationLookupResult()
}
