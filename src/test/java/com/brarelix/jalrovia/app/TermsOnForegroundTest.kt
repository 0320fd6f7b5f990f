package com.brarelix.jalrovia.app

import android.Manifest
import android.os.Looper
import com.brarelix.jalrovia.common.appevent.AppEvent
import com.brarelix.jalrovia.design.terms.TermsConditionsDialogFragment
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the signed-in start to the main screen: coming back to the foreground with the current
 * terms accepted shows no terms dialog; once the account's accepted terms are older than the
 * region's, the next foreground shows the terms re-acceptance dialog.
 */
@RunWith(HostRunner::class)
@Config(shadows = [JalroviaAppStartTest.SegmentShutdown::class], instrumentedPackages = ["com.segment.analytics"])
class TermsOnForegroundTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun foregroundAsksForTheTermsOnlyWhenTheAcceptedOnesAreOutOfDate() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        val standIn = StandInServer().apply { start() }
        try {
            val component = standIn.signInToApp("alex@example.com")
            val main = standIn.startMain()

            component.appRxPublisher().publish(AppEvent.APP_FOREGROUNDED)
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
            assertFalse(TermsConditionsDialogFragment.isShowing(main.supportFragmentManager))

            // The account now holds version 2 of the terms; the region's current version is 3.
            val profile = component.userProfileService()
            profile.acceptTermsAndConditions(2).blockingAwait()
            profile.reset()
            profile.fetchAccountState().blockingGet()

            component.appRxPublisher().publish(AppEvent.APP_FOREGROUNDED)
            StandInServer.waitFor("the terms dialog") { TermsConditionsDialogFragment.isShowing(main.supportFragmentManager) }
        } finally {
            standIn.stop()
        }
    }
}
