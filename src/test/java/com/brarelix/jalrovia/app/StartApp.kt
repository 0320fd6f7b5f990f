package com.brarelix.jalrovia.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README, "Start"): does the host's part under Robolectric and nothing more.
 * Robolectric creates the Application named in the manifest; this then starts the launcher
 * activity (or, with -Dstart.uri=<link>, the activity the manifest resolves for that VIEW link),
 * follows the activities the app starts itself, prints the visible texts of the screen it reaches
 * (with the dialogs shown on it) and writes it as a PNG (-Dstart.png, default target/start.png). With -Dstart.email=<address> it
 * first starts the stand-in server and plays the user on the screens the app stops at: taps the
 * labels of -Dstart.tap as they are shown (a dialog's too; "Allow" answers the system's permission dialog), types the
 * address, then the code the stand-in mails (read from its log), as a user would from the mail. The device has Play
 * services' location (the tests' DeviceLocation shadow), its GPS fix -Dstart.location=<latitude>,<longitude>.
 * Robolectric's onTerminate at teardown (a device never calls it) gets the tests' Segment shadow.
 * Not a test: its name keeps it out of the test runs.
 */
@RunWith(HostRunner::class)
@Config(
    shadows = [JalroviaAppStartTest.SegmentShutdown::class, ParkingInsideTheCentreTest.DeviceLocation::class],
    instrumentedPackages = ["com.segment.analytics", "com.google.android.gms.location"]
)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("START application ${app.javaClass.name}")
        // The install-time permission the manifest declares, as the system grants it on install.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        // The device has no browser with a Custom Tabs service to bind: web pages open in the browser as a plain link.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // The device's location with -Dstart.location=<latitude>,<longitude>, as its GPS reports it.
        System.getProperty("start.location")?.takeIf { it.isNotBlank() }?.split(',')?.let { (latitude, longitude) ->
            fixAt(latitude.toDouble(), longitude.toDouble())
        }
        val uri = System.getProperty("start.uri")?.takeIf { it.isNotBlank() }
        val first = if (uri != null) {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName)
        } else {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
        }
        val resolved = app.packageManager.resolveActivity(first, 0)
            ?: error("no activity in the manifest handles $first")
        first.setClassName(app.packageName, resolved.activityInfo.name)

        val email = System.getProperty("start.email")?.takeIf { it.isNotBlank() }
        val player = email?.let { Player(StandInServer().apply { start() }, it, System.getProperty("start.tap").orEmpty()) }
        var intent: Intent? = first
        var screen: Activity? = null
        var hops = 0
        while (intent != null && hops++ < MAX_HOPS) {
            val component = intent.component ?: break
            println("START activity ${component.className} ${intent.data ?: ""}")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(component.className) as Class<out Activity>
            screen = Robolectric.buildActivity(type, intent).setup().get()
            intent = awaitNextActivity()
            while (intent == null && player?.play(screen) == true) intent = awaitNextActivity()
        }
        player?.standIn?.stop()
        val reached = screen ?: return
        idleMain()
        println("START screen ${reached.javaClass.name}")
        val windows = shownWindows(reached)
        windows.flatMap { visibleTexts(it) }.forEach { println("TEXT $it") }
        writePng(windows)
    }

    /** Runs the main looper while the app's background work completes, until an activity is started. */
    private fun awaitNextActivity(): Intent? {
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        repeat(WAIT_STEPS) {
            idleMain()
            // The system's dialog for a permission request stays over the screen, for the player to answer.
            shadowApp.nextStartedActivity?.takeIf { it.action != REQUEST_PERMISSIONS }?.let { return it }
            Thread.sleep(WAIT_STEP_MS)
        }
        return null
    }

    /**
     * The user on the screens the app stops at: taps the first shown label of [taps] (a comma list), else types
     * the address into the first shown empty text field, then the code the stand-in mails (read from its log),
     * pressing the first enabled button after each.
     */
    private class Player(val standIn: StandInServer, private val email: String, taps: String) {
        private val taps = taps.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toMutableList()
        private val answers = mutableListOf(email)
        private var answered: Any? = null

        fun play(screen: Activity): Boolean {
            idleMain()
            // The system's dialog for a permission the app asks: "Allow" grants it.
            val request = shadowOf(screen).lastRequestedPermission
            if (request != null && request !== answered && taps.remove("Allow")) {
                answered = request
                println("START taps Allow (${request.requestedPermissions.joinToString()})")
                shadowOf(screen.application).grantPermissions(*request.requestedPermissions)
                val granted = IntArray(request.requestedPermissions.size) // PERMISSION_GRANTED is 0
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted)
                return true
            }
            taps.firstOrNull { label -> shownWindows(screen).any { tap(it, label) } }?.let { taps.remove(it); return true }
            val answer = answers.firstOrNull() ?: return false
            val views = shownViews(screen.window.decorView)
            val field = views.filterIsInstance<EditText>().firstOrNull { it.text.isNullOrEmpty() } ?: return false
            println("START types into ${field.javaClass.simpleName}")
            field.setText(answer)
            idleMain()
            views.filterIsInstance<Button>().firstOrNull { it.isEnabled }?.performClick() ?: return false
            answers.removeAt(0)
            if (answer == email) {
                answers += standIn.logged("""passwordless \S+ for \Q$email\E: code (\d+)""").groupValues[1]
                StandInServer.waitFor("the code screen") { !field.isShown }
            }
            return true
        }
    }

    /** Draws the screen's window, then each dialog over it, centred on a dimmed screen as shown. */
    private fun writePng(windows: List<View>) {
        val view = windows.first()
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        windows.drop(1).forEach { dialog ->
            canvas.drawColor(DIM)
            canvas.save()
            canvas.translate((width - dialog.width) / 2f, (height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        val file = File(System.getProperty("start.png") ?: "target/start.png")
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START png ${file.absolutePath} ${width}x$height")
    }

    private companion object {
        const val MAX_HOPS = 5
        const val WAIT_STEPS = 100
        const val WAIT_STEP_MS = 100L
        const val MAX_TASKS = 1000
        const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        const val DIM = 0x99000000.toInt()

        /**
         * Runs the main looper's due tasks as idle() does, at most [MAX_TASKS]: on a screen that keeps animating (the
         * draw's confetti) each frame advances the clock and has the next one due, and idle() would never end.
         */
        fun idleMain() {
            val looper = shadowOf(Looper.getMainLooper())
            repeat(MAX_TASKS) { if (looper.isIdle) return; looper.runOneTask() }
        }
    }
}

/** The windows shown over [activity]: its own, then the dialogs shown on it (a terms dialog, an alert). */
internal fun shownWindows(activity: Activity): List<View> =
    listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

/** The views shown under [view]. */
internal fun shownViews(view: View): List<View> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shownViews(view.getChildAt(it)) }
    else -> listOf(view)
}

/** The composed elements shown under [view]. */
internal fun composeNodes(view: View): List<SemanticsNode> =
    shownViews(view).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The texts shown under [view], of views and composed elements. */
internal fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewRootForTest -> composeNodes(view).flatMap { it.texts() }
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Taps the enabled view (or the row holding it) or composed element shown under [root] with the text [label]; false when none is shown. */
internal fun tap(root: View, label: String): Boolean {
    // A text that takes no click itself (a list row's title) is tapped through the row that holds it.
    val view = shownViews(root).firstOrNull { it is TextView && it.text.toString() == label && it.isEnabled }
        ?.let { text -> generateSequence(text) { it.parent as? View }.firstOrNull { it.isClickable } ?: text }
    val node = composeNodes(root).firstOrNull { label in it.texts() && SemanticsActions.OnClick in it.config }
    val tapped = view?.performClick() ?: node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false
    if (tapped) println("START taps $label")
    return tapped
}

/** Runs the main looper until a fragment shown by [activity] (or nested in one) matches [match]; null after [steps] tries. */
internal fun awaitFragment(activity: Activity, steps: Int = 100, match: (Fragment) -> Boolean): Fragment? {
    repeat(steps) {
        shadowOf(Looper.getMainLooper()).idle()
        findFragment((activity as FragmentActivity).supportFragmentManager.fragments, match)?.let { return it }
        Thread.sleep(100)
    }
    return null
}

private fun findFragment(fragments: List<Fragment>, match: (Fragment) -> Boolean): Fragment? =
    fragments.firstNotNullOfOrNull { if (match(it)) it else findFragment(it.childFragmentManager.fragments, match) }
