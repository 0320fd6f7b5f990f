package com.brarelix.jalrovia.app

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import app.featureflags.store.AnalyticsProperties
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** The first fragment of [type] among [fragments] and their children, after the main looper has run. */
internal fun <T : Fragment> findFragment(type: Class<T>, fragments: List<Fragment>): T? {
    shadowOf(Looper.getMainLooper()).idle()
    return fragments.firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: findFragment(type, it.childFragmentManager.fragments) }
}

/** A request for [url] as a WebView hands it to its client: a tapped link, or with [mainFrame] false a resource of the page. */
internal fun webRequest(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = mainFrame
    override fun isRedirect() = false
    override fun hasGesture() = mainFrame
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** Taps the list row (the nearest clickable parent) holding [label]. */
internal fun clickRow(label: View) {
    var row: View? = label
    while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
    row!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the top bar's icon under [root] (close on a first screen, back on the others). */
internal fun tapTopBarAction(root: View) {
    val node = composeNodes(root).first {
        "Action" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() &&
            SemanticsActions.OnClick in it.config
    }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The shown text view of [activity] whose text is [text]. */
internal fun label(activity: Activity, text: String): TextView? =
    shownViews(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() == text } as TextView?

/**
 * Compose's main-thread dispatcher (AndroidUiDispatcher.Main) is made once per JVM and keeps, from one test to the
 * next, its marks that a handler message and a frame callback of its own are pending; Robolectric drops both at each
 * test's end, so a later test's compositions would wait for them for ever (no recomposition, no frame). The marks are
 * cleared and one dispatch sent, which posts both again. Called before each test that waits on a composition's change.
 */
internal fun restartComposeDispatch() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    for (mark in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        AndroidUiDispatcher::class.java.getDeclaredField(mark).apply { isAccessible = true }.setBoolean(dispatcher, false)
    }
    dispatcher.dispatch(EmptyCoroutineContext) { }
}

/**
 * The remote switches as the app loads them at its start (the stand-in's store trading hours, promo scanning,
 * competitions and the required phone number on).
 */
internal fun loadRemoteFeatures(component: DaggerAppComponent.SingletonC) {
    val features = component.remoteFeatureManager()
    features.setCohortSeed(null)
    features.setValues(AnalyticsProperties.properties)
    var loaded = false
    features.initialize().subscribe({ loaded = true }, { throw it })
    StandInServer.waitFor("the remote features") { loaded }
}
