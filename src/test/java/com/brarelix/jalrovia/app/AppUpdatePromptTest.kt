package com.brarelix.jalrovia.app

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.brarelix.jalrovia.common.remoteconfig.AppUpdatePromptDialog
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app-update prompt from the signed-in start: the stand-in's JalroviaPlus/App/UpdateAction flag
 * suggests version 99.0 to users tagged update-suggested (riley@example.com); the main screen
 * offers the update; "Later" closes it, and the next start does not suggest the same version again.
 */
@RunWith(HostRunner::class)
@Config(shadows = [JalroviaAppStartTest.SegmentShutdown::class], instrumentedPackages = ["com.segment.analytics"])
class AppUpdatePromptTest {

    private fun FragmentActivity.prompt() =
        supportFragmentManager.fragments.filterIsInstance<AppUpdatePromptDialog>().firstOrNull()

    @Test
    fun aSuggestedUpdateIsOfferedUntilPutOff() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val standIn = StandInServer().apply { start() }
        try {
            standIn.signInToApp("riley@example.com")
            val main = standIn.startMain()
            StandInServer.waitFor("the update prompt") { main.prompt()?.dialog?.isShowing == true }

            (main.prompt()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(main.prompt())

            val next = standIn.startMain()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(next.prompt())
        } finally {
            standIn.stop()
        }
    }
}
