/*
 * Fixes the environment type at PROD, so urlFor and urlForRegion always return each set's
 * production URL.
 */
package app.environment

import android.content.SharedPreferences
import com.brarelix.jalrovia.common.network.EnvironmentType

class ProductionEnvironmentProvider(
    sharedPreferences: SharedPreferences,
    regionSelectionManager: RegionSelectionManager
) : RegionAwareEnvironmentProvider(regionSelectionManager) {

    override fun getEnvironmentType(): EnvironmentType = EnvironmentType.PROD
}
