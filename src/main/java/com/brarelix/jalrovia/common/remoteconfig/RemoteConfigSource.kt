package com.brarelix.jalrovia.common.remoteconfig

/**
 * Values of the remote configuration (Firebase Remote Config), parsed from their JSON.
 */
interface RemoteConfigSource {

    /** The rewards web links; null when unset or malformed. */
    fun getRewardsUrls(): RewardsUrls?
}

/**
 * The remote configuration values, read as properties.
 */
interface RemoteConfigManager {

    /** The rewards web links; null when unset or malformed. */
    val rewardsUrls: RewardsUrls?
}
