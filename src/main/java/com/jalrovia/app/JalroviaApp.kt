/*
 * Sets up the app process: it injects dependencies, installs crash and RxJava error handling, and
 * then reacts to foreground, background, center and presence events. Foregrounding refreshes
 * remote config and remote features, watches center presence, reports notification permission, and
 * starts the shake detector and, when allowed, beacon scanning. Backgrounding stops both and calls
 * d on the shared CompositeDisposable. Center and presence changes report presence analytics and
 * recompute beacon scanning; a center change also pushes the new center into FeatureFlagHelper
 * before flags are updated.
 */
package com.jalrovia.app

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.firebase.FirebaseApp
import com.brarelix.jalrovia.common.network.config.NetworkConfig
import com.brarelix.jalrovia.featuremanagement.domain.remote.feature.FeatureFlagHelper
import com.brarelix.jalrovia.featuremanagement.domain.remote.feature.RemoteFeatureManager
import com.brarelix.jalrovia.featuremanagement.remote.data.adapter.RemoteFeaturePropertyTypeAdapter
import com.brarelix.jalrovia.parkdentity.api.adapter.ParkdentityErrorAdapter
import com.brarelix.jalrovia.parkdentity.api.adapter.RegisteredInAdapter
import com.uber.rxdogtag.RxDogTag
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.EventName
import com.jalrovia.analytics.ParameterName
import com.jalrovia.app.di.AppComponent
import com.jalrovia.app.di.DaggerAppComponent
import com.jalrovia.app.review.helper.AppReviewHelper
import com.jalrovia.app.services.ShakeDetector
import com.jalrovia.centerselection.presence.CenterPresenceManager
import com.jalrovia.centerselection.presence.getCenter
import com.jalrovia.centerselection.presence.getPresence
import com.jalrovia.common.Region
import com.jalrovia.common.appevent.AppEventListener
import com.jalrovia.common.appevent.AppEventReceivers
import com.jalrovia.common.context.AppContextModule
import com.jalrovia.common.network.DateTimeJsonConverter
import com.jalrovia.common.network.NetworkModule
import com.jalrovia.common.network.RegionSelectionManager
import com.jalrovia.common.network.adapter.ThreeTenDateTimeJsonAdapter
import com.jalrovia.common.remoteconfig.RemoteConfigManager
import com.jalrovia.common.util.DisposableUtils
import com.jalrovia.common.util.ErrorReporting
import com.jalrovia.proximity.beacon.BeaconScanner

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.SocketException

import javax.inject.Inject

class JalroviaApp : DaggerApplication(), AppEventListener {

    /**
     * Collects the subscriptions started in onAppForegrounded; onAppBackgrounded calls d on it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables, so backgrounding never touches it; the lambda passed to x
     * disposes it through this field.
     */
    private var listenerSubscription: Disposable? = null

    /**
     * As a property initializer this list exists from construction, before a() hands it to
     * NetworkModule.
     */
    private val networkAdapters = listOf<DateTimeJsonConverter>(
        ParkdentityErrorAdapter(),
        RegisteredInAdapter(),
        ThreeTenDateTimeJsonAdapter(),
        RemoteFeaturePropertyTypeAdapter()
    )

    /**
     * These lateinit fields are filled by injection inside super.onCreate(); reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var applicationLifecycleObserver: ApplicationLifecycleObserver
    @Inject
    lateinit var centerPresenceManager: CenterPresenceManager
    @Inject
    lateinit var analyticsClient: AnalyticsClient
    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager
    @Inject
    lateinit var remoteFeatureManager: RemoteFeatureManager
    @Inject
    lateinit var regionSelectionManager: RegionSelectionManager
    @Inject
    lateinit var shakeDetector: ShakeDetector
    @Inject
    lateinit var appInitializer: AppInitializer
    @Inject
    lateinit var beaconScanner: BeaconScanner
    @Inject
    lateinit var remoteFeatureListener: RemoteFeatureListener
    @Inject
    lateinit var brazeSdk: BrazeSdk

    override fun onCreate() {
        FirebaseApp.m(this)
        // DaggerApplication.onCreate performs injection, so every line below that uses an injected
        // field must stay after this call.
        super.onCreate()
        ErrorReporting.init(this)
        RxDogTag.install()
        // Installed before the Rx handler, which forwards some errors to the current thread's
        // handler; a thread with no handler of its own falls back through its thread group to this
        // default handler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
        installRxErrorHandler()
        AppReviewHelper.createAppReviewHelper(this)
        f.c.a.a.a(this)
        e.h.a.a.b(this).c(
            AppEventReceivers.appEventReceiver(this),
            AppEventReceivers.timerEventIntentFilter()
        )
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        val lifecycle = processLifecycleOwner.lifecycle
        lifecycle.a(applicationLifecycleObserver)

        registerActivityLifecycleCallbacks(centerPresenceManager)
        shakeDetector.addListener(this)

        remoteFeatureManager.prefetchFeatures()
        subscribeRemoteFeatureListener()
    }

    /**
     * Each subscription added here joins disposables, so it is tied to the foreground period that
     * onAppBackgrounded ends.
     */
    override fun onAppForegrounded() {
        disposables.b(remoteConfigManager.refreshConfig()
            .w(Schedulers.b())
            .subscribe())
        refreshRemoteFeatures()
        observeCenterPresence()
        // Sends "Authorized" when areNotificationsEnabled() is true and "Denied" otherwise,
        // checked on every foregrounding.
        analyticsClient.trackEvent(
            EventName.APP_FOREGROUNDED,
            mapOf(ParameterName.NOTIFICATION_AUTHORIZATION_STATUS to
                if (NotificationManagerCompat.from(this).areNotificationsEnabled()) "Authorized" else "Denied")
        )

        updateBeaconScanning()
        shakeDetector.start()
    }

    /**
     * Undoes the foreground work: beacon scanning and the shake detector stop whatever their
     * state.
     */
    override fun onAppBackgrounded() {
        beaconScanner.stopScanning()
        shakeDetector.stop()
        disposables.d()
    }

    /**
     * Differs from onPresenceChanged only in also recomputing feature flags for the new center.
     */
    override fun onCenterChanged() {
        reportPresenceAnalytics()
        updateBeaconScanning()
        refreshFeatureFlagsForCenter()
    }

    override fun onPresenceChanged() {
        reportPresenceAnalytics()
        updateBeaconScanning()
    }

    /**
     * Builds the Dagger component from this application, an AppContextModule on
     * applicationContext, and a NetworkModule built from networkAdapters and
     * NetworkConfig.asMap().
     */
    override fun a(): AndroidInjector<out DaggerApplication> {
        val context = applicationContext
        val builder: AppComponent.Builder = DaggerAppComponent.builder()
        builder.application(this)
        builder.contextModule(AppContextModule(context))
        builder.networkModule(NetworkModule(
            networkAdapters,
            NetworkConfig.asMap()))
        return builder.build()
    }

    private fun installRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(RxErrorHandler)
    }

    private fun observeCenterPresence() {
        disposables.b(centerPresenceManager.centerPresenceChanges()
            .w(Schedulers.b())
            .r()
            .subscribe())
    }

    /**
     * Report to analytics the presence of the user in a mall. Location and accuracy
     * are only included while the user is present; otherwise they are reported as empty.
     */
    private fun reportPresenceAnalytics() {
        val currentCenterPresence = centerPresenceManager.currentCenterPresence()
        // With no current presence, every argument passed below is null except whatever the
        // Elvis-free chains yield, and all of them are null here too.
        val presence = currentCenterPresence?.getPresence()
        val latlng = if (presence?.isPresent == true) { presence.formatLatLng() } else null
        // Accuracy goes through toInt, so a fractional value loses its fraction; when the user is
        // not present, both latlng and accuracy stay null.
        val accuracy = if (presence?.isPresent == true) { presence.accuracyOrZero().toInt() } else null
        analyticsClient.trackCenterPresence(currentCenterPresence?.getCenter()?.slug,
            presence?.status,
            latlng,
            accuracy,
            currentCenterPresence?.first?.timeZone)
    }

    private fun updateBeaconScanning() {
        // hasSelection() is checked first, and short-circuiting means selectedRegion() is only
        // read when a region is selected.
        if(!regionSelectionManager.hasSelection()
            || regionSelectionManager.selectedRegion() != Region.NewZealand) {
            // Beacon scanning only runs in the New Zealand region
            beaconScanner.stopScanning()
            return
        }

        // For example, with New Zealand selected, a present user starts scanning, while an absent
        // user or a missing presence stops it.
        val presence = centerPresenceManager.currentCenterPresence()?.getPresence()
        if (presence?.isPresent == true) {
            beaconScanner.startScanning()
        } else {
            beaconScanner.stopScanning()
        }
    }

    private fun subscribeRemoteFeatureListener() {
        listenerSubscription =
            remoteFeatureListener
                .observeFeatureChanges()
                .R(AndroidSchedulers.mainThread())
                .a0(Schedulers.b())
                .x {
                    DisposableUtils.dispose(listenerSubscription)
                }
            .subscribe {
                brazeSdk.initialize(this)
            }
    }

    private fun refreshFeatureFlagsForCenter() {
        // With no current center, both the region and the slug passed to setCenter are null.
        val centerPresence = centerPresenceManager.currentCenterPresence()
        val center = centerPresence?.getCenter()

        // Set the center in the feature flag helper.

        FeatureFlagHelper.setCenter(
            region = center?.state?.name,
            slug = center?.slug)

        // Runs after setCenter, so the helper already holds the new center when getDefaultConfig()
        // is read.
        remoteFeatureManager.updateFlags(FeatureFlagHelper.getDefaultConfig())
    }

    private fun refreshRemoteFeatures() {
        // The lambda passed to h applies FeatureFlagHelper's default config, the same update
        // refreshFeatureFlagsForCenter makes.
        disposables.b(remoteFeatureManager.fetchFeatures()
            .w(Schedulers.b())
            .h {
                remoteFeatureManager.updateFlags(FeatureFlagHelper.getDefaultConfig())
            }
            .r()
            .subscribe())
    }
}

/**
 * Rx kitchen sink. Handles any exceptions delivered to the global RxJava
 * error handler, unwrapping undeliverable exceptions first.
 */
private val RxErrorHandler = Consumer<Throwable> { t ->
    val errorHandler = Thread.currentThread().uncaughtExceptionHandler
    // An UndeliverableException is replaced by its cause; if that cause is null, none of the type
    // checks below match and the else branch logs null.
    val error = t.let {
        if (t is UndeliverableException) {
            t.cause
        } else {
            t
        }
    }

    when {
        // Network and interruption errors are only logged and never reach the crash handler.
        error is IOException || error is SocketException ->
        k.a.a.c(error, "RX ERROR HANDLER: network exception received")
        error is InterruptedException ->
        k.a.a.c(error, "RX ERROR HANDLER: interrupted exception received")
        // These exception types, and IllegalStateException below, are passed to the current
        // thread's uncaught handler; with no handler, the safe call makes them silent.
        error is NullPointerException || error is IllegalArgumentException -> {
            errorHandler?.uncaughtException(Thread.currentThread(), error)
        }
        error is IllegalStateException -> {
            errorHandler?.uncaughtException(Thread.currentThread(), error)
        }
        else -> k.a.a.j(error, "RX ERROR HANDLER: Undeliverable exception received, not sure what to do: $error")
    }
}
