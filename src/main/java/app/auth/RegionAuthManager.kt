/*
 * Keeps one Auth0 account and its authentication API client matched to the region that
 * RegionSelectionManager currently reports. Each getter calls refreshRegion first. refreshRegion
 * rebuilds both objects only when the selected region differs from the cached one, and applies any
 * session overrides to the account before the client is created from it. onLogout clears the
 * cache, so the next getter call rebuilds for whichever region is selected then.
 */
package app.auth

import app.environment.RegionSelectionManager
import authnetwork.SessionOverrides
import authnetwork.applyOverrides
import com.auth0.android.Auth0 as Auth0Account
import com.auth0.android.authentication.AuthenticationAPIClient as Auth0Client
import com.brarelix.jalrovia.common.Region

class RegionAuthManager(
    private val regionSelectionManager: RegionSelectionManager,
    private val domain: String,
    private val clientIdNz: String,
    private val clientIdAu: String,
    private val overrides: SessionOverrides? = null,
) : Auth0Config {

    /**
     * The region the current objects were built for; null makes the next refresh rebuild them.
     */
    private var region: Region? = null

    var currentClient: Auth0Account? = null
    var currentSession: Auth0Client? = null

    override fun getClient(): Auth0Account? {
        refreshRegion()
        return currentClient
    }

    override fun getSession(): Auth0Client? {
        refreshRegion()
        return currentSession
    }

    override fun refreshRegion() {
        val selectedRegion = regionSelectionManager.currentRegion()
        if (region != selectedRegion) {
            region = selectedRegion
            val account = when (selectedRegion) {
                Region.Australia -> {
                    Auth0Account(clientIdAu, domain)
                }

                Region.NewZealand -> {
                    Auth0Account(clientIdNz, domain)
                }
            }
            overrides?.also { account.applyOverrides(it) }
            currentSession = Auth0Client(account)
            currentClient = account
        }
    }

    override fun onLogout() {
        currentClient = null
        currentSession = null
        region = null
    }
}
