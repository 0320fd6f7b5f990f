package com.brarelix.jalrovia.common.network

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.environment.EnvironmentUrls
import app.environment.ProductionEnvironmentProvider
import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.common.Region
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegionalWebsiteEnvironmentTest {

    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("regional-website-test", Context.MODE_PRIVATE)
    private val regions = RegionSelectionManager(preferences)
    private val au = EnvironmentUrls("https://www.site.example.au/", "https://dev.site.example.au/", "https://stg.site.example.au/")
    private val nz = EnvironmentUrls("https://www.site.example.nz/", "https://dev.site.example.nz/", "https://stg.site.example.nz/")
    private val website = RegionalWebsiteEnvironment(ProductionEnvironmentProvider(preferences, regions), au, nz, regions)

    @Test
    fun websiteUrlsFollowTheSelectedRegion() {
        regions.saveRegion(Region.Australia)
        assertEquals("https://www.site.example.au/sydney/", website.centerUrl("sydney").toString())
        assertEquals("https://www.site.example.au/_basic/sydney/service/7/parking",
            website.serviceUrl("7", "sydney", "parking"))
        assertEquals(".site.example.au", website.websiteUrl(WebsiteEnvironment.Mode.DOMAIN).toString())

        regions.saveRegion(Region.NewZealand)
        assertEquals("https://www.site.example.nz/newmarket/", website.centerUrl("newmarket").toString())
    }

    @Test
    fun contentUrlsUseTheCountryCodeHost() {
        regions.saveRegion(Region.NewZealand)
        assertEquals("https://www.site.example.au/news/local/42/null",
            website.contentUrl("AU", "news", "local", "42", null))
        assertEquals("https://www.site.example.nz/news/local/42/1",
            website.contentUrl("au", "news", "local", "42", "1"))
    }
}
