/*
 * Decides whether to offer the user a center. After a same-day reject check, the caller's state
 * lookup leads to a location permission check, and then CenterFinder resolves a center. That
 * center is emitted only if it differs from the current selection and passes a per-day repeat
 * rule. Two dates and a slug stored in SharedPreferences carry state across launches, and the
 * lifecycle callbacks write today's epoch day into them. Every decision not to suggest arrives as
 * a Single error rather than a value.
 */
package app.lifecycle

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import app.centerselection.CenterFinder
import app.centerselection.CenterPresenceManager
import app.location.LocationManager2
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.common.storage.PreferenceOptionalDelegate
import io.reactivex.rxjava3.core.Single
import java.time.Clock
import java.time.LocalDate

class CenterSuggestionManager(
  private val centerFinder: CenterFinder,
  private val centerPresenceManager: CenterPresenceManager,
  private val locationManager: LocationManager2,
  sharedPreferences: SharedPreferences
) : FragmentLifecycleBinder {

  companion object

  /**
   * Stored as epoch-day counts from LocalDate.toEpochDay, null until first written, and compared
   * with the current day by isToday.
   */
  private var lastRejectDate: Long? by PreferenceOptionalDelegate.Long(
      sharedPreferences,
      "suggest_center_last_reject_date")
  private var lastManualSelectDate: Long? by PreferenceOptionalDelegate.Long(
      sharedPreferences,
      "suggest_center_last_manual_date")
  private var lastSuggestedCenter: String? by PreferenceOptionalDelegate.String(sharedPreferences,
      "suggest_center_last_suggested_center")

  /**
   * Dates follow the device's default time zone, so the current day changes at local midnight.
   */
  private val clock: Clock = Clock.systemDefaultZone()

  override fun onStart() {
    lastManualSelectDate = today().toEpochDay()
  }

  override fun onStop() {
    // Once this has run on a given day, bindLifecycle fails at once for the rest of that day
    // without searching.
    lastRejectDate = today().toEpochDay()
  }

  override fun bindLifecycle(
    activity: FragmentActivity,
    searchForState: Single<AusState>
  ): Single<Center> {
    return if (isToday(lastRejectDate)) {
      Single.error(Throwable("Don't show prompt for today"))
    } else {
      searchThenSuggest(activity, searchForState)
    }
  }

  private fun searchThenSuggest(
    activity: FragmentActivity,
    searchForState: Single<AusState>
  ): Single<Center> {
    // RxJava 3 forbids null emissions, so the state is wrapped, and a failed state lookup becomes
    // a null state rather than ending the search.
    return searchForState.map { state -> StateWrapper(state) }
        .onErrorReturn { emptyStateOnError(it) }
        .flatMap { wrapper ->
          locationManager.checkLocationPermissions(activity)
              .flatMap { locationPermissionGranted ->
                if (locationPermissionGranted) {
                  centerFinder.resolveCenter(activity, wrapper.state, lastSuggestedCenter)
                      .flatMap { center ->
                        val selectedCenter = centerPresenceManager.selectedCenter
                        // Suggest only if the resolved center is not the selected one and, when
                        // the manual date is today, it also differs from the last suggestion. For
                        // example, with A selected, B resolved, B suggested last and the manual
                        // date today, the result is an error.
                        if (selectedCenter?.slug != center.slug
                            && (!isToday(lastManualSelectDate) || center.slug != lastSuggestedCenter)) {
                          lastSuggestedCenter = center.slug
                          Single.just(center)
                        } else {
                          lastSuggestedCenter = center.slug
                          Single.error(Throwable("Center is already selected"))
                        }
                      }
                } else {
                  Single.error(Throwable("permission denied"))
                }
              }
        }
  }

  private fun emptyStateOnError(_ignored: Throwable): StateWrapper = StateWrapper(null)

  private fun today(): LocalDate = LocalDate.now(clock)

  private fun isToday(date: Long?): Boolean {
    if (date == null) return false
    return today() == LocalDate.ofEpochDay(date)
  }

  private data class StateWrapper(val state: AusState?)
}
