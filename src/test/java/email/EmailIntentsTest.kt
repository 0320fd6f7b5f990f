/*
 * Checks, on Robolectric's package manager, that the email-app lookup returns only packages whose
 * activity answers a mailto: view intent, and that the chooser built for one of them wraps an
 * intent aimed at that package.
 */
package email

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The "open email app" step of the code screen: the installed apps that take a mailto: link are
 * offered, and the chosen one is opened through a chooser wrapping its launch intent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmailIntentsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val packages = shadowOf(context.packageManager)

    /**
     * Registers a "<package>.Main" activity; only the mailto filter differs between the two apps
     * this test installs.
     */
    private fun install(packageName: String, handlesMail: Boolean) {
        val component = ComponentName(packageName, "$packageName.Main")
        packages.addActivityIfNotPresent(component)
        if (handlesMail) {
            packages.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("mailto")
            })
        }
        // Every installed app gets this launcher filter, so the notes app is a launchable app that
        // must still be left out of the email list.
        packages.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
    }

    @Test
    fun onlyAppsTakingMailtoLinksAreOfferedAndTheChosenOneIsLaunched() {
        install("com.example.mail", handlesMail = true)
        install("com.example.notes", handlesMail = false)

        val apps = EmailIntents.getEmailApps(context)
        assertEquals(listOf("com.example.mail"), apps.map { it.activityInfo.packageName })

        val chooser = EmailIntents.createAppChooser(context, "com.example.mail")
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        val target = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The wrapped intent may name its target by package or by component, so either form
        // passes.
        assertEquals("com.example.mail", target.`package` ?: target.component?.packageName)
    }
}
