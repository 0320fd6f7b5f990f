package app.environment

import android.content.SharedPreferences
import com.brarelix.jalrovia.common.Region
import java.util.Locale
import java.util.TimeZone

/**
 * The region (Australia or New Zealand) the user chose, kept in the app's preferences. Before a
 * choice, [currentRegion] is the region of the device's country and time zone, else Australia.
 */
class RegionSelectionManager(private val preferences: SharedPreferences) {

    /** The chosen region, null before the user chose one. */
    val selectedRegion: Region?
        @JvmName("selectedRegionOrNull") get() = preferences.getString(KEY_REGION, null)?.let { iso ->
            Region.resolveRegion(iso, deviceRegion())
        }

    fun selectedRegion(): Region = currentRegion

    /** The chosen region, or the default one before a choice. */
    val currentRegion: Region
        @JvmName("currentRegionValue") get() = selectedRegion ?: deviceRegion()

    fun currentRegion(): Region = currentRegion

    val region: Region
        @JvmName("regionValue") get() = currentRegion

    fun getRegion(): Region = currentRegion

    val isRegionSelected: Boolean
        @JvmName("isRegionSelectedValue") get() = preferences.contains(KEY_REGION)

    fun hasRegion(): Boolean = isRegionSelected

    fun hasSelection(): Boolean = isRegionSelected

    fun isRegionStored(): Boolean = isRegionSelected

    /** The region whose default centre is the fallback centre: the chosen one, else the device's. */
    fun getDefaultRegion(): Region = currentRegion

    /** The region of the device's country and time zone, else Australia. */
    private fun deviceRegion(): Region =
        Region.findByIsoAndTimeZone(Locale.getDefault().country.lowercase(Locale.ROOT), TimeZone.getDefault().id)
            ?: Region.Australia

    fun saveRegion(region: Region) {
        preferences.edit().putString(KEY_REGION, region.iso).apply()
    }

    /** Saves the region of the given ISO code ("au", "nz"); other codes give the default region. */
    fun saveRegion(iso: String) = saveRegion(Region.resolveRegion(iso, getDefaultRegion()))

    fun setRegion(region: Region) = saveRegion(region)

    fun isAustralia(): Boolean = currentRegion == Region.Australia

    /** The app serves two regions (AU and NZ), so the user is always offered the choice. */
    fun isRegionSelectionEnabled(): Boolean = true

    fun clearRegion() {
        preferences.edit().remove(KEY_REGION).apply()
    }

    private companion object {
        const val KEY_REGION = "selected_region_iso"
    }
}
