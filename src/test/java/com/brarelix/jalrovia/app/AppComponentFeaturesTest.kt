/*
 * Builds the app's Dagger component over the Robolectric application, checks that the remote
 * feature manager is scoped, then loads remote features from the StandInServer and checks that a
 * feature moves from its null default to the server's URL. The @Before and @After methods start
 * and stop the server around each test. The load is asynchronous, so the test polls flags set by
 * the subscription and idles the main looper until the load finishes, fails or hits a 20-second
 * deadline.
 */
package com.brarelix.jalrovia.app

import android.app.Application
import android.os.Looper
import app.featureflags.store.AnalyticsProperties
import com.brarelix.jalrovia.featuremanagement.local.Feature
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's component builds the remote feature chain (authenticated OkHttp client, Apollo
 * clients, RemoteFeatureRepository, RemoteSwitchRepository, FeatureManager) and the feature
 * manager answers from the stand-in server at the app's endpoint (localhost:8089).
 */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class AppComponentFeaturesTest {

    /**
     * JUnit 4 makes a new test instance per test, so each test gets its own server.
     */
    private val standIn = StandInServer()

    @Before
    fun startStandIn() {
        standIn.start()
    }

    @After
    fun stopStandIn() {
        standIn.stop()
    }

    @Test
    fun featureManagerAnswersFromTheStandIn() {
        val app = RuntimeEnvironment.getApplication()
        // The cast to the generated SingletonC gives access to remoteFeatureManager, which the
        // checks below use.
        val component = DaggerAppComponent.builder()
            .applicationContextModule(ApplicationContextModule(app))
            .build() as DaggerAppComponent.SingletonC
        val remote = component.remoteFeatureManager()
        // A second call returning the same instance shows the binding is scoped, so the values set
        // on remote reach the one manager the component holds.
        assertSame(remote, component.remoteFeatureManager())

        // No remote value before the load: the feature's own default.
        assertNull(component.featureManager().getFeature(String::class.java, Feature.AboutVehicleSharingURL).value)

        remote.setCohortSeed(null)
        remote.setValues(AnalyticsProperties.properties)
        var done = false
        var failure: Throwable? = null
        // The success and error callbacks only set flags, and the loop below polls them.
        remote.initialize().subscribe({ done = true }, { failure = it })
        val end = System.currentTimeMillis() + 20_000
        while (!done && failure == null) {
            check(System.currentTimeMillis() < end) { "remote features not loaded" }
            // Idling runs work posted to the main looper, which would not run while this loop
            // holds the test thread.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Rethrowing reports the load's own error instead of a later assertion failure.
        failure?.let { throw it }

        assertEquals(
            "https://www.example/vehicle-sharing",
            component.featureManager().getFeature(String::class.java, Feature.AboutVehicleSharingURL).value
        )
    }
}
