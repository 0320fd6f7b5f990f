package com.brarelix.jalrovia.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README, "Start"): does the host's part under Robolectric and nothing more.
 * Robolectric creates the Application named in the manifest; this then starts the launcher
 * activity (or, with -Dstart.uri=<link>, the activity the manifest resolves for that VIEW link),
 * follows the activities the app starts itself, prints the visible texts of the screen it reaches
 * and writes it as a PNG (-Dstart.png, default target/start.png). Not a test: its name keeps it out
 * of the test runs.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("START application ${app.javaClass.name}")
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
        }
        val reached = screen ?: return
        shadowOf(Looper.getMainLooper()).idle()
        println("START screen ${reached.javaClass.name}")
        visibleTexts(reached.window.decorView).forEach { println("TEXT $it") }
        writePng(reached.window.decorView)
    }

    /** Runs the main looper while the app's background work completes, until an activity is started. */
    private fun awaitNextActivity(): Intent? {
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        repeat(WAIT_STEPS) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowApp.nextStartedActivity?.let { return it }
            Thread.sleep(WAIT_STEP_MS)
        }
        return null
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun writePng(view: View) {
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.png") ?: "target/start.png")
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START png ${file.absolutePath} ${width}x$height")
    }

    private companion object {
        const val MAX_HOPS = 5
        const val WAIT_STEPS = 100
        const val WAIT_STEP_MS = 100L
    }
}
