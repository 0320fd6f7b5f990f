/*
 * Resolves a URL from an EnvironmentUrls set by the subclass's environment type, choosing the AU
 * or NZ set by the selected region.
 */
package app.environment

import com.brarelix.jalrovia.common.Region

abstract class RegionAwareEnvironmentProvider(
    private val regionSelectionManager: RegionSelectionManager
) : EnvironmentPreferences {

    override fun urlFor(environment: EnvironmentUrls): String {
        return environment.getUrl(getEnvironmentType())
    }

    override fun urlForRegion(environmentAu: EnvironmentUrls, environmentNz: EnvironmentUrls): String {
        // With no else branch, a new Region case stops this from compiling.
        return when (regionSelectionManager.currentRegion) {
            Region.Australia -> {
                urlFor(environmentAu)
            }
            Region.NewZealand -> {
                urlFor(environmentNz)
            }
        }
    }
}
