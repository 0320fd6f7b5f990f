package app.util

import android.content.Context
import com.apollographql.apollo3.exception.ApolloCompositeException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.exception.ApolloParseException
import com.brarelix.jalrovia.common.R
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.Message
import io.sentry.protocol.User
import okhttp3.HttpUrl
import retrofit2.HttpException
import timber.log.Timber

/** Wrapper for Sentry's event reporting with integration for event tracking. */
object ErrorReporter {

  private fun configureSentry(
    context: Context,
    sentryOptions: SentryAndroidOptions,
  ) {
    // The DSN comes from a formatted string resource with "release" as its argument. The
    // environment is also fixed to "release".
    sentryOptions.dsn = context.getString(R.string.sentry_dsn, "release")
    sentryOptions.environment = "release"
  }

  /** Initialises Sentry to enable error reporting. */
  fun init(context: Context) {
    Timber.i("[SENTRY] Initialising")
    // Options are set inside the init callback so they apply before Sentry starts.
    SentryAndroid.init(context) { options -> configureSentry(context, options) }
  }

  /** Submits [msg] as a Sentry event. */
  fun captureMessage(
    source: String,
    priority: Int,
    msg: String,
  ) {
    val event = SentryEvent()
    val sentryMessage = Message()
    sentryMessage.message = msg
    event.message = sentryMessage
    // Priorities follow android.util.Log levels: 3 DEBUG, 4 INFO, 5 WARN, 6 ERROR. Anything else,
    // including 2 (VERBOSE) and 7 (ASSERT), maps to FATAL.
    event.level =
      when (priority) {
        3 -> SentryLevel.DEBUG
        4 -> SentryLevel.INFO
        5 -> SentryLevel.WARNING
        6 -> SentryLevel.ERROR
        else -> SentryLevel.FATAL
      }
    event.setTag("source", source)
    Sentry.captureEvent(event)
  }

  /** Sends [exception] to Sentry at error level. */
  fun reportException(exception: Throwable) {
    // Explicit reports go at ERROR, while unmatched Throwables from reportError go at INFO.
    captureException(exception, SentryLevel.ERROR)
  }

  private fun captureException(
    thr: Throwable,
    level: SentryLevel,
  ) {
    Timber.i("[SENTRY] Attempting to send uncaught exception: ${thr.message}")
    val event = SentryEvent(thr)
    event.setTag("source", "Uncaught")
    event.level = level
    Sentry.captureEvent(event)
  }

  /** Tracks [eventName] as a breadcrumb with `Sentry.addBreadcrumb()` */
  fun trackEvent(eventName: String) =
    Sentry.addBreadcrumb(
      Breadcrumb().apply {
        category = "event"
        message = eventName
      },
    )

  /** Tracks [screenName] as a breadcrumb with `Sentry.addBreadcrumb()` */
  fun trackScreen(screenName: String) =
    Sentry.addBreadcrumb(
      Breadcrumb().apply {
        category = "navigation"
        message = screenName
      },
    )

  /** Sets [user] as the user responsible for the actions that triggered the breadcrumb and its subsequent event. */
  fun setUser(user: String?) =
    Sentry.setUser(
      User().apply {
        id = user
      },
    )

  /** Processes API errors and filters out network and parsing exceptions. */
  fun reportError(error: Any) {
    // Retrofit errors keep the request URL, while Apollo HTTP errors carry none. Apollo network,
    // parse and composite failures are dropped, and a non-Throwable argument matches no branch and
    // is ignored.
    when (error) {
      is HttpException ->
        sendHttpError(
          request = error.response()?.raw()?.request?.url,
          code = error.code(),
          response = error.message(),
          src = "HTTP",
        )
      is ApolloHttpException ->
        sendHttpError(
          request = null,
          code = error.statusCode,
          response = error.message,
          src = "ApolloHttp",
        )
      is ApolloNetworkException, is ApolloParseException, is ApolloCompositeException -> {
        // Not reported.
      }
      is Throwable ->
        captureException(
          error,
          SentryLevel.INFO,
        )
    }
  }

  /** Builds and logs an error message based on the supplied HTTP error information. */
  private fun sendHttpError(
    request: HttpUrl?,
    code: Int,
    response: String?,
    src: String,
  ) {
    // With a URL the message reads "HTTP Error (500) - <url> - Server Error". Without one it reads
    // "HTTP Error (500) - Server Error".
    val context = if (request == null) "" else "- $request "
    val apiResponse =
      if (response != null && response.isNotEmpty()) response else "Unknown error from API"
    val pMessage =
      "HTTP Error ($code) $context- $apiResponse"
    Timber.i("[SENTRY] Attempting to send HTTP error")
    // Priority 4 maps to INFO in captureMessage, so HTTP errors are sent at info level with src as
    // the source.
    captureMessage(src, 4, pMessage)
  }
}
