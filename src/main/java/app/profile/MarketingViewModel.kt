/*
 * Relays marketing opt-in choices and notification results: callers push values through the two
 * setters, and observers read the matching LiveData.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event
import com.brarelix.jalrovia.account.viewmodel.MarketingNotificationResult
import com.brarelix.jalrovia.account.viewmodel.OptMarketingNotification

class MarketingViewModel {

    private val optMarketingSource = MutableLiveData<Event<OptMarketingNotification>>()
    val optMarketing: LiveData<Event<OptMarketingNotification>> = optMarketingSource

    private val notificationResultSource = MutableLiveData<Event<MarketingNotificationResult>>()
    val notificationResult: LiveData<Event<MarketingNotificationResult>> = notificationResultSource

    fun setNotificationResult(result: MarketingNotificationResult) {
        // The value is set synchronously, so these setters must be called on the main thread.
        notificationResultSource.value = Event(result)
    }

    fun setOptMarketing(state: OptMarketingNotification) {
        optMarketingSource.value = Event(state)
    }
}
