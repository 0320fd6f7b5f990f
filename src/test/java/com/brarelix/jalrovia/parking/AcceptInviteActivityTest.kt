package com.brarelix.jalrovia.parking

import android.app.Activity
import android.content.Intent
import com.brarelix.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The accept-invitation screen in the app (the manifest's application and its component): opened
 * without an invitation token it has nothing to show and closes unaccepted.
 */
@RunWith(RobolectricTestRunner::class)
class AcceptInviteActivityTest {

    @Test
    fun withoutATokenTheScreenClosesUnaccepted() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AcceptInviteSharePlateActivity::class.java)
        val activity = Robolectric.buildActivity(AcceptInviteSharePlateActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
