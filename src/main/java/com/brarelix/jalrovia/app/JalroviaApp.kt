/*
 * Boots the process: onCreate installs crash, Rx and monitoring handlers, then wires two event
 * paths. Process start and stop pass through AppLifecycleObserver and travel as names on the Rx
 * publisher into onForegrounded and onBackgrounded, which start and stop scanning, shake
 * detection, remote sync and the presence stream. Center and presence changes arrive on the
 * LiveData publisher's primary stream and feed analytics and the remote feature manager.
 * Foreground subscriptions share one CompositeDisposable that each background clears.
 */
package com.brarelix.jalrovia.app

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ProcessLifecycleOwner
import proximity.beacon.BeaconScanner
import app.centerselection.CenterPresenceManager
import com.google.firebase.FirebaseApp
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.common.appevent.AppEvent
import com.brarelix.jalrovia.common.network.EnvironmentType
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.segment.analytics.Analytics
import dagger.hilt.android.HiltAndroidApp
import app.environment.EnvironmentPreferences
import app.environment.RegionSelectionManager
import app.featureconfig.FeatureManager
import app.featureconfig.isEnabled
import app.featureflags.store.AnalyticsProperties
import app.featureflags.store.RemoteFeatureManager
import io.branch.referral.Branch
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.android.core.performance.AppStartMetrics
import java.io.IOException
import java.net.SocketException
import javax.inject.Inject
import app.lifecycle2.AppEventPublisher
import app.lifecycle2.AppRxPublisher
import app.lifecycle2.observeNonNull
import app.location.LocationPermissions
import monitoring.MonitoringSetup
import random.RandomProvider
import com.brarelix.jalrovia.common.remoteconfig.RemoteConfigSource
import rxdogtag2.RxDogTag
import shake.ShakeDetector
import timber.log.Timber
import app.tracking.AnalyticsClient
import app.util.ErrorReporter

@HiltAndroidApp
class JalroviaApp : BaseHiltApplication() {

    @Inject internal lateinit var appEventPublisher: AppEventPublisher
    @Inject internal lateinit var appRxPublisher: AppRxPublisher
    @Inject internal lateinit var environmentPreferences: EnvironmentPreferences
    @Inject internal lateinit var crashReporter: AppDependencyProvider
    @Inject internal lateinit var applicationLifecycleObserver: AppLifecycleObserver
    @Inject internal lateinit var centerPresenceManager: CenterPresenceManager
    @Inject internal lateinit var featureManager: FeatureManager
    @Inject internal lateinit var remoteFeatureManager: RemoteFeatureManager
    @Inject internal lateinit var regionSelectionManager: RegionSelectionManager
    @Inject internal lateinit var shakeDetector: ShakeDetector
    @Inject internal lateinit var randomProvider: RandomProvider
    @Inject internal lateinit var beaconScanner: BeaconScanner
    @Inject internal lateinit var analyticsClient: AnalyticsClient
    @Inject internal lateinit var searchBarController: RemoteConfigSource

    /**
     * clear() in onBackgrounded disposes the foreground subscriptions but leaves this container
     * reusable for the next foreground.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set once Segment's singleton is built, so later foregrounds skip building it again.
     */
    private var segmentInstalled = false

    @Suppress("LongMethod")
    override fun onCreate() {
        AppStartMetrics.onApplicationCreate(this)
        FirebaseApp.initializeApp(this)
        // Hilt injects the @Inject fields during super.onCreate(), so every use of them comes
        // after this call.
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        ErrorReporter.init(this)

        // Initializes RxDogTag, for Reactive debugging.
        RxDogTag.install()

        // The exceptions RxErrorHandler forwards end up here when the thread has no handler of its
        // own, through its thread group.
        Thread.setDefaultUncaughtExceptionHandler(CrashReportingHandler())

        setupRxErrorHandler()

        MonitoringSetup.init(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationLifecycleObserver)
        registerActivityLifecycleCallbacks(centerPresenceManager)

        // Both subscriptions start inside onCreate, before any activity starts, so the first
        // APP_FOREGROUNDED on the hot subject is received.
        observeAppEventNames()
        observeAppEvents()

        shakeDetector.register(this)

        remoteFeatureManager.setCohortSeed(null)

        randomProvider.setSeed(System.currentTimeMillis())

        // Branch.io
        initBranch()

        AppStartMetrics.onApplicationPostCreate(this)
    }

    override fun onTerminate() {
        super.onTerminate()

        Analytics.with(this).flush()
        Analytics.with(this).shutdown()
    }

    /**
     * Global sink for Rx errors no subscriber handled. An UndeliverableException is first
     * unwrapped to its cause. Network and interruption errors are only logged as warnings.
     * Null-pointer, illegal-argument and illegal-state errors go to the current thread's uncaught
     * handler, and anything else is logged as an error. Example: an UndeliverableException
     * wrapping a SocketException unwraps to it and is logged as a network warning.
     */
    private object RxErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            var exceptionToHandle: Throwable? = e
            if (exceptionToHandle is UndeliverableException) {
                exceptionToHandle = exceptionToHandle.cause
            }

            if (exceptionToHandle is IOException || exceptionToHandle is SocketException) {
                Timber.w(exceptionToHandle, "RX ERROR HANDLER: network exception received")
                return
            }

            if (exceptionToHandle is InterruptedException) {
                Timber.w(exceptionToHandle, "RX ERROR HANDLER: interrupted exception received")
                return
            }

            if (exceptionToHandle is NullPointerException || exceptionToHandle is IllegalArgumentException) {
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), exceptionToHandle)
                return
            }

            if (exceptionToHandle is IllegalStateException) {
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), exceptionToHandle)
                return
            }

            Timber.e(exceptionToHandle, "RX ERROR HANDLER: Undeliverable exception received, not sure what to do: " + exceptionToHandle)
        }
    }

    /**
     * initSegmentAnalytics passes this resource string as the key to Analytics.Builder, so each
     * environment reports under its own key.
     */
    private fun environmentName(): String =
        when (environmentPreferences.getEnvironmentType()) {
            EnvironmentType.PROD -> resources.getString(R.string.environment_prod)
            EnvironmentType.STG -> resources.getString(R.string.environment_stg)
            EnvironmentType.DEV -> resources.getString(R.string.environment_dev)
        }

    private fun refreshRemoteConfig() {
        remoteFeatureManager.setValues(AnalyticsProperties.properties)
    }

    /**
     * Undoes onForegrounded: scanning and shake detection stop, the remote fetch and presence
     * subscriptions are disposed, and center tracking is cleared.
     */
    private fun onBackgrounded() {
        beaconScanner.stopScanning()
        shakeDetector.stop()
        disposables.clear()
        centerPresenceManager.clearTracking()
    }

    /**
     * Runs on the thread that published APP_FOREGROUNDED, because subscribeOn on a subject does
     * not move its emissions.
     */
    private fun onForegrounded() {
        startRemoteSync()
        subscribePresenceStream()

        analyticsClient.trackEvent(
            EventName.APP_FOREGROUNDED,
            mapOf(ParameterName.NOTIFICATION_AUTHORIZATION_STATUS to
                if (NotificationManagerCompat.from(this).areNotificationsEnabled()) "Authorized" else "Denied")
        )
        beaconScanner.startScanning()
        shakeDetector.start()
    }

    private fun initAppVersion() {
        AnalyticsProperties.setAppVersion("4.7.0")
        remoteFeatureManager.setValues(AnalyticsProperties.properties)
    }

    /**
     * Sends center, presence status, accuracy truncated to an Int (12.8 becomes 12), time zone and
     * selected region name to analytics. The location string is sent only while the presence
     * reports isPresent.
     */
    private fun trackCenterPresence() {
        val center = centerPresenceManager.selectedCenter
        val presence = centerPresenceManager.presence
        val accuracy = presence?.locationAccuracy?.toInt()
        val selectedRegion = regionSelectionManager.selectedRegion()
        val environment = selectedRegion.name
        val location = presence?.takeIf { it.isPresent }?.getLocationStr()

        analyticsClient.updateLocation(
            center?.slug,
            presence?.status, location, accuracy, center?.timeZone, environment
        )

        identifyAnalyticsUser()
    }

    private fun setupRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(RxErrorHandler)
    }

    private fun doNothing() {
    }

    /**
     * Subscribes on the io scheduler only for side effects; elements are dropped, and the
     * disposable is kept so backgrounding stops the stream.
     */
    private fun subscribePresenceStream() {
        centerPresenceManager.observePresence()
            .subscribeOn(Schedulers.io())
            .ignoreElement()
            .subscribe()
            .also { disposables.add(it) }
    }

    /**
     * Stores the selected center's state name and slug, both null when no center is selected, then
     * pushes the updated properties to the remote feature manager.
     */
    private fun trackCenterChanged() {
        val center = centerPresenceManager.selectedCenter
        AnalyticsProperties.setCenter(center?.state?.name, center?.slug)
        val properties = AnalyticsProperties.properties
        remoteFeatureManager.setValues(properties)
    }

    private fun identifyAnalyticsUser() {
        analyticsClient.setLocationAuthorization(LocationPermissions.describeLocationPermission(this))
    }

    private fun initBranch() {
        Branch.getAutoInstance(this)
    }

    /**
     * Builds Segment's singleton only once the SegmentSDK feature is enabled. Until then each
     * foreground checks again, so a feature enabled later takes effect on a following foreground.
     */
    private fun initSegmentAnalytics() {
        if (!segmentInstalled && featureManager.isEnabled(Feature.SegmentSDK)) {
            val name = environmentName()
            val config = Analytics.Builder(this, name)
            val analytics = config.trackApplicationLifecycleEvents().build()
            Analytics.setSingletonInstance(analytics)
            segmentInstalled = true
            analyticsClient.reset()
        }
    }

    /**
     * Runs the remote fetch on io and pushes the analytics properties once it completes. Without
     * an error callback, a failed fetch reaches RxErrorHandler through RxJavaPlugins.
     */
    private fun startRemoteSync() {
        val remoteFetch = remoteFeatureManager.initialize()
            .subscribeOn(Schedulers.io())
            .doOnComplete { refreshRemoteConfig() }
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Observable.just(Unit))
            .ignoreElements()

        // Segment setup runs while the fetch is still pending, so it sees flags as they stood
        // before this fetch.
        initSegmentAnalytics()

        disposables.add(remoteFetch.subscribe())
    }

    private fun observeAppEventNames() {
        appRxPublisher
            .events()
            .subscribeOn(Schedulers.io())
            .subscribe {
                when (it) {
                    AppEvent.APP_FOREGROUNDED.name -> onForegrounded()
                    AppEvent.APP_BACKGROUNDED.name -> onBackgrounded()
                }
            }
    }

    /**
     * With the process lifecycle as owner, events arrive only while the app is started. Of those
     * posted while it is stopped, only the latest is delivered on the next start.
     */
    private fun observeAppEvents() {
        appEventPublisher.primaryStates().observeNonNull(ProcessLifecycleOwner.get()) { event ->
            handleAppEvent(event)
        }
        initAppVersion()
    }

    /**
     * A center change refreshes presence data and then the center properties. A presence change
     * refreshes only presence data.
     */
    private fun handleAppEvent(event: AppEvent) {
        when (event) {
            AppEvent.CENTER_CHANGED -> {
                trackCenterPresence()
                doNothing()
                trackCenterChanged()
            }
            AppEvent.PRESENCE_CHANGED -> {
                trackCenterPresence()
                doNothing()
            }
            else -> return
        }
    }
}
