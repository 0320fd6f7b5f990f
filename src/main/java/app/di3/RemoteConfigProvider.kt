/*
 * Creates the default Firebase Remote Config instance, with a minimum fetch interval in seconds
 * taken from an integer resource. It also wraps that instance in RewardsUrlsRemoteConfig to expose
 * it as the app's RemoteConfigSource.
 */
package app.di3

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brarelix.jalrovia.common.R
import com.brarelix.jalrovia.common.remoteconfig.RewardsUrlsRemoteConfig
import com.brarelix.jalrovia.common.remoteconfig.RemoteConfigSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigProvider {

    fun createRemoteConfig(context: Context): FirebaseRemoteConfig {
        val intervalInSecond = context.resources
            .getInteger(R.integer.remote_config_fetch_interval)
            .toLong()
        val settingFetchInterval = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(intervalInSecond)
            .build()
        // getInstance returns the default app's singleton. The settings task is not awaited, so
        // the interval may take effect only after this returns.
        return FirebaseRemoteConfig.getInstance().also { config ->
            config.setConfigSettingsAsync(settingFetchInterval)
        }
    }

    fun createRemoteConfigSource(firebaseRemoteConfig: FirebaseRemoteConfig): RemoteConfigSource {
        return RewardsUrlsRemoteConfig(firebaseRemoteConfig)
    }
}
