/*
 * Uncaught-exception handler that logs the throwable, reports it through ErrorReporter, then
 * passes it to whatever default handler was installed when this one was constructed.
 */
package com.brarelix.jalrovia.app

import app.util.ErrorReporter
import timber.log.Timber

class CrashReportingHandler() : Thread.UncaughtExceptionHandler {
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        Timber.e(exception, "uncaughtException: " + exception.message)

        ErrorReporter.reportException(exception)
        defaultHandler?.uncaughtException(thread, exception)
    }
}
