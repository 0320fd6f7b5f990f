package com.brarelix.jalrovia.app

import androidx.appcompat.app.AppCompatDelegate
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import javax.inject.Inject

/**
 * The app start: Robolectric creates the manifest's Application (JalroviaApp); its component
 * fills every @Inject field and onCreate runs to the end (crash handler, Rx error handler, light
 * theme, the centre presence manager shared with the rest of the app).
 */
@RunWith(HostRunner::class)
class JalroviaAppStartTest {

    @Test
    fun applicationIsInjectedAndStarted() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is JalroviaApp)

        val injected = JalroviaApp::class.java.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }
        assertEquals(14, injected.size)
        injected.forEach { field ->
            field.isAccessible = true
            assertNotNull("${field.name} injected", field.get(app))
        }

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashReportingHandler)
        assertNotNull(RxJavaPlugins.getErrorHandler())
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        val component = (app as JalroviaApp).generatedComponent() as DaggerAppComponent.SingletonC
        val presence = JalroviaApp::class.java.getDeclaredField("centerPresenceManager").apply { isAccessible = true }
        assertSame(component.centerPresenceManager(), presence.get(app))
    }
}
