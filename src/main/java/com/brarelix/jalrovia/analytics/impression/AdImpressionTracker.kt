/*
 * Sends each carousel or today impression into two subjects, one tagged IAB and one tagged TRUE,
 * and passes what each stream emits to the consumer stored by subscribeCarousel or subscribeToday.
 * The IAB streams are built with iabDurationMillis and the TRUE streams with trueDurationMillis
 * from one lazily loaded config. The subscribe method must run before the matching publish method,
 * because only subscribing creates the subjects. Every subscription is held in one
 * CompositeDisposable that dispose passes to g.
 */
package com.brarelix.jalrovia.analytics.impression

import com.brarelix.jalrovia.featuremanagement.local.Feature

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit
import java.util.function.Consumer

import featuremanagement.AdTracking
import app.featureconfig.FeatureManager

import timber.log.Timber

class AdImpressionTracker(
    private val featureManager: FeatureManager
) {

    /**
     * These subjects are assigned only in subscribeCarousel or subscribeToday, so publishing first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var todayIabPublishSubject: PublishSubject<TodayImpression>
    private lateinit var todayTruePublishSubject: PublishSubject<TodayImpression>
    private lateinit var carouselIabPublishSubject: PublishSubject<CarouselImpression>
    private lateinit var carouselTruePublishSubject: PublishSubject<CarouselImpression>
    private var carouselOnSuccess: Consumer<CarouselImpression>? = null
    private var todayOnSuccess: Consumer<TodayImpression>? = null
    private val disposables = CompositeDisposable()

    // Falls back to the feature's default value when no config is available
    val adTrackingConfig: AdTracking by lazy {
        // The config is read only once, on first access, which is the first subscribe call, so
        // later config changes do not reach this instance.
        featureManager.getConfig(AdTracking::class.java, Feature.AdTrackingConfig).valueOrNull()
            ?: Feature.AdTrackingConfig.defaultValue() as AdTracking
    }

    /**
     * The same position goes to both subjects, so a single call produces one IAB and one TRUE
     * impression.
     */
    fun publishCarouselImpression(position: Int) {
        carouselIabPublishSubject.onNext(CarouselImpression(position, ImpressionType.IAB))
        carouselTruePublishSubject.onNext(CarouselImpression(position, ImpressionType.TRUE))
    }

    fun publishTodayImpression(position: Int, directory: Int) {
        todayIabPublishSubject.onNext(
            TodayImpression(
                position = position,
                directoryId = directory,
                impressionType = ImpressionType.IAB
            )
        )

        todayTruePublishSubject.onNext(
            TodayImpression(
                position = position,
                directoryId = directory,
                impressionType = ImpressionType.TRUE
            )
        )
    }

    /**
     * A second call replaces the consumer and the subjects. The earlier subscriptions stay in
     * disposables, still attached to the old subjects.
     */
    fun subscribeCarousel(carouselOnSuccess: Consumer<CarouselImpression>) {
        this.carouselOnSuccess = carouselOnSuccess
        carouselIabPublishSubject = PublishSubject.create()
        carouselTruePublishSubject = PublishSubject.create()

        // For example, an iabDurationMillis of 1000 is passed to i as 1000L with
        // TimeUnit.MILLISECONDS.
        disposables.d(
            carouselIabPublishSubject
                .i(
                    adTrackingConfig.iabDurationMillis().toLong(),
                    TimeUnit.MILLISECONDS
                )
                .subscribe(
                    { dispatchCarousel(it) },
                    { logError(it) }
                )
        )

        disposables.d(
            carouselTruePublishSubject
                .i(
                    adTrackingConfig.trueDurationMillis().toLong(),
                    TimeUnit.MILLISECONDS
                )
                .subscribe(
                    { dispatchCarousel(it) },
                    { logError(it) }
                )
        )
    }

    fun subscribeToday(todayOnSuccess: Consumer<TodayImpression>) {
        this.todayOnSuccess = todayOnSuccess
        todayIabPublishSubject = PublishSubject.create()
        todayTruePublishSubject = PublishSubject.create()
        disposables.d(
            todayIabPublishSubject
                .i(adTrackingConfig.iabDurationMillis().toLong(), TimeUnit.MILLISECONDS)
                .subscribe(
                    { dispatchToday(it) },
                    { logError(it) }
                )
        )

        disposables.d(
            todayTruePublishSubject
                .i(adTrackingConfig.trueDurationMillis().toLong(), TimeUnit.MILLISECONDS)
                .subscribe(
                    { dispatchToday(it) },
                    { logError(it) }
                )
        )
    }

    /**
     * Every subscription made by both subscribe methods is in disposables.
     */
    fun dispose() {
        disposables.g()
    }

    /**
     * The safe call drops the impression if no today consumer has been stored.
     */
    private fun dispatchToday(todayImpression: TodayImpression) {
        todayOnSuccess?.accept(todayImpression)
    }

    private fun dispatchCarousel(carouselImpression: CarouselImpression) {
        carouselOnSuccess?.accept(carouselImpression)
    }

    /**
     * Per RxJava rules, an error ends that stream, and here it is only logged at debug level.
     */
    private fun logError(error: Throwable) {
        Timber.d("OnError in tracking: $error")
    }

    companion object
}
