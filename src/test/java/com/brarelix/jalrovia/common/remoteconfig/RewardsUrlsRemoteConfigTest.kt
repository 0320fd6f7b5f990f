package com.brarelix.jalrovia.common.remoteconfig

import app.di3.RemoteConfigProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RewardsUrlsRemoteConfigTest {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private val source = RemoteConfigProvider().createRemoteConfigSource(remoteConfig)

    @Test
    fun rewardsLinksAreReadFromTheRewardsUrlsValue() {
        remoteConfig.setDefaultsAsync(
            mapOf(
                "rewardsUrls" to """{"how_to_earn":"https://example.test/earn",
                    "how_to_spend":"https://example.test/spend",
                    "rewards_faq_and_support":"https://example.test/faq"}"""
            )
        )

        assertEquals(
            RewardsUrls("https://example.test/earn", "https://example.test/spend", "https://example.test/faq"),
            source.getRewardsUrls()
        )
    }

    @Test
    fun aValueWithoutTheRequiredLinksReadsAsNoLinks() {
        remoteConfig.setDefaultsAsync(mapOf("rewardsUrls" to """{"how_to_earn":"https://example.test/earn"}"""))

        assertNull(source.getRewardsUrls())
    }
}
