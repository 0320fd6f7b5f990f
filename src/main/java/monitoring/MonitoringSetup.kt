package monitoring

import android.app.Application
import app.util.ErrorReporter
import timber.log.Timber

/**
 * Sets up logging for the running app: Timber logs go to logcat, and errors logged through
 * Timber with a throwable are also handed to the crash reporter.
 */
object MonitoringSetup {

    fun init(application: Application) {
        if (Timber.forest().none { it is ReportingTree }) {
            Timber.plant(ReportingTree())
        }
    }

    private class ReportingTree : Timber.DebugTree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            super.log(priority, tag, message, t)
            if (priority >= android.util.Log.ERROR && t != null) {
                ErrorReporter.reportException(t)
            }
        }
    }
}
