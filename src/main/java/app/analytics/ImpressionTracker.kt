/*
 * Debounces visibility updates for two screens, a today list and a carousel, and forwards settled
 * positions to a registered consumer. Each track call pushes the same position into an IAB subject
 * and a TRUE subject. Each subject is debounced by its own configured duration, so a position
 * reaches the consumer only after it has stayed unchanged that long, typically twice, once per
 * type. subscribeToday or subscribeCarousel must run before the matching track call, because the
 * lateinit subjects are only created there.
 */
package app.analytics

import app.featureconfig.AdTracking
import app.featureconfig.FeatureManager
import com.brarelix.jalrovia.analytics.impression.ImpressionType
import com.brarelix.jalrovia.featuremanagement.local.Feature
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.function.Consumer

class ImpressionTracker(private val featureManager: FeatureManager) {
  private lateinit var todayTruePublishSubject: Subject<VisibleRange>
  private lateinit var todayIabPublishSubject: Subject<VisibleRange>
  private lateinit var carouselTruePublishSubject: Subject<VisiblePageEvent>
  private lateinit var carouselIabPublishSubject: Subject<VisiblePageEvent>
  private var todayOnSuccess: Consumer<VisibleRange>? = null
  private var carouselOnSuccess: Consumer<VisiblePageEvent>? = null

  /**
   * Holds every subscription; dispose clears it so the debounced streams stop delivering.
   */
  private var disposables = CompositeDisposable()

  // Falls back to the feature's default value when the manager has none.
  val adTrackingConfig: AdTracking by lazy {
    val feature = Feature.AdTrackingConfig
    featureManager.getConfig(
      AdTracking::class.java,
      feature
    ).valueOrNull() ?: feature.defaultValue as AdTracking
  }

  private fun dispatchToday(status: VisibleRange) {
    notifyToday(status)
  }

  private fun dispatchCarousel(status: VisiblePageEvent) {
    notifyCarousel(status)
  }

  private fun handleError(throwable: Throwable) {
    throwable.logError()
  }

  private fun notifyToday(status: VisibleRange) {
    todayOnSuccess?.accept(status)
  }

  private fun notifyCarousel(status: VisiblePageEvent) {
    carouselOnSuccess?.accept(status)
  }

  private fun Throwable.logError() {
    Timber.d("OnError in tracking: $this")
  }

  /**
   * Throws if subscribeCarousel has not run yet, because both subjects are uninitialized until
   * then.
   */
  fun trackCarouselImpression(page: Int) {
    carouselIabPublishSubject.onNext(VisiblePageEvent(page, ImpressionType.IAB))
    carouselTruePublishSubject.onNext(VisiblePageEvent(page, ImpressionType.TRUE))
  }

  fun trackTodayImpression(index: Int, offset: Int) {
    todayIabPublishSubject.onNext(VisibleRange(index, offset, ImpressionType.IAB))
    todayTruePublishSubject.onNext(VisibleRange(index, offset, ImpressionType.TRUE))
  }

  /**
   * Calling this again swaps in new subjects and a new consumer, while subscriptions to the old
   * subjects remain until dispose.
   */
  fun subscribeCarousel(carouselOnSuccess: Consumer<VisiblePageEvent>) {
    this.carouselOnSuccess = carouselOnSuccess
    carouselIabPublishSubject = PublishSubject.create()
    carouselTruePublishSubject = PublishSubject.create()

    val timeUnit = TimeUnit.MILLISECONDS
    disposables.add(
      carouselIabPublishSubject
        .debounce(adTrackingConfig.iabImpressionDuration.toLong(), timeUnit)
        .subscribe(
          this::dispatchCarousel,
          this::handleError
        )
    )
    disposables.add(
      carouselTruePublishSubject
        .debounce(adTrackingConfig.trueImpressionDuration.toLong(), timeUnit)
        .subscribe(
          this::dispatchCarousel,
          this::handleError
        )
    )
  }

  fun subscribeToday(todayOnSuccess: Consumer<VisibleRange>) {
    this.todayOnSuccess = todayOnSuccess
    todayIabPublishSubject = PublishSubject.create()
    todayTruePublishSubject = PublishSubject.create()

    val timeUnit = TimeUnit.MILLISECONDS
    disposables.add(
      todayIabPublishSubject
        .debounce(adTrackingConfig.iabImpressionDuration.toLong(), timeUnit)
        .subscribe(
          this::dispatchToday,
          this::handleError
        )
    )
    disposables.add(
      todayTruePublishSubject
        .debounce(adTrackingConfig.trueImpressionDuration.toLong(), timeUnit)
        .subscribe(
          this::dispatchToday,
          this::handleError
        )
    )
  }

  /**
   * Uses clear rather than dispose, so the same CompositeDisposable still accepts subscriptions
   * from a later subscribe call.
   */
  fun dispose() {
    disposables.clear()
  }

  companion object
}
