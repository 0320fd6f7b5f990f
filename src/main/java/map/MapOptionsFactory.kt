package map

import com.zentario.jmapandroidsdk.jcore.JCoreOptions
import com.zentario.jmapandroidsdk.jmap.JMapOptions
import com.zentario.jmapandroidsdk.oauth.JAuth
import com.zentario.jmapandroidsdk.rendering_engine.Stage
import com.brarelix.jalrovia.maps.R

object MapOptionsFactory {

    /**
     * Lazy delegate for JAuth, initialized when accessed the first time
     */
    private val authLazy: Lazy<JAuth> = lazy { createAuth() }

    /**
     * Creates the JAuth credentials used by the map SDK.
     */
    private fun createAuth(): JAuth {
        val clientId = "YOUR_CLIENT_ID"
        val apiKey = "YOUR_CLIENT_SECRET"

        return JAuth(clientId, apiKey)

    }

    private fun getAuth(): JAuth {
        // Every options object shares one JAuth, and the default lazy is synchronized, so
        // createAuth runs at most once even with concurrent callers.
        return authLazy.value
    }

    /**
     * Builds the options object used to define the initial properties of the map.
     *
     * @param mapKey key of the map to load
     * @param hostUrl host URL passed to the map options
     * @param stage the stage for the map to render into
     * @return a JMapOptions object
     */
    fun createMapOptions(mapKey: Int, hostUrl: String, stage: Stage): JMapOptions {
        val options = JMapOptions(getAuth(), 65, mapKey, hostUrl)
        // The cache-refresh flag is read again on every call rather than fixed once.
        options.setCoreOptions(JCoreOptions().apply { setRefreshCache(shouldRefreshCache()) })
        options.shouldApplyDisplayMode(true)
        options.shouldShowAllPathTypes(true)
        options.shouldShowAllTextMapLabels(true)
        options.setMaxScale(40f)
        options.setJsonStyleResId(R.raw.map_style)
        options.setStage(stage)

        return options
    }
}
