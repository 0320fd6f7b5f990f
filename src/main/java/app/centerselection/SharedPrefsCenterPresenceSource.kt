/*
 * Center selection strategy built on the shared base class, taking its slug, presence and clear
 * behaviour unchanged and adding no members of its own.
 */
package app.centerselection

import android.content.SharedPreferences
import app.centerselection.store.ChangeCenterManager
import app.environment.RegionSelectionManager

internal class SharedPrefsCenterPresenceSource(
    sharedPreferences: SharedPreferences,
    changeCenterManager: ChangeCenterManager,
    regionSelectionManager: RegionSelectionManager,
) : AbstractCenterPresenceSource(changeCenterManager, regionSelectionManager), CenterSelectionStrategy
