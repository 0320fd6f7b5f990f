/*
 * Checks the crash hand-off by calling CrashReportingHandler directly with a crash. It expects one
 * Sentry event carrying that same throwable at ERROR level, tagged source=Uncaught, and the same
 * throwable passed on to the default handler set just before. beforeSend keeps events in a list
 * and returns null, so nothing is sent. tearDown restores the default handler and closes Sentry.
 */
package com.brarelix.jalrovia.app

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The crash hand-off: an uncaught exception goes to the crash reporter, then to the handler it replaced. */
class CrashReportingHandlerTest {

    /**
     * Read when the test instance is created, before the test replaces the default, so tearDown
     * can put back the exact handler found.
     */
    private val previousDefault = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousDefault)
        // Closing Sentry drops this test's options, so later tests in the JVM do not report
        // through the recording beforeSend.
        Sentry.close()
    }

    @Test
    fun uncaughtExceptionIsReportedThenPassedToThePreviousHandler() {
        val reported = mutableListOf<SentryEvent>()
        Sentry.init { options: SentryOptions ->
            options.dsn = "https://public@127.0.0.1/1"
            // Keep the event here instead of sending it.
            options.beforeSend = SentryOptions.BeforeSendCallback { event, _ -> reported += event; null }
        }
        val chained = mutableListOf<Throwable>()
        // Installed before the handler under test is created, so this is the default in place when
        // the crash arrives; it only records what it receives.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> chained += e }

        val crash = IllegalStateException("boom")
        CrashReportingHandler().uncaughtException(Thread.currentThread(), crash)

        assertEquals(1, reported.size)
        assertSame(crash, reported[0].throwable)
        assertEquals(SentryLevel.ERROR, reported[0].level)
        assertEquals("Uncaught", reported[0].getTag("source"))
        assertEquals(listOf<Throwable>(crash), chained)
    }
}
