/*
 * Holds the latest promo capture result as observable state wrapped in Event, and only this class
 * can write to it.
 */
package app.promo

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event

class PromoViewModel {
    val state : LiveData<Event<CameraResult>> get() = _state
    private val _state = MutableLiveData<Event<CameraResult>>()

    fun publishPromo(promoIntent: Intent, storeTitle: String?, storeDescription: String?, storeSlug: String?) {
        // Assigning LiveData.value must happen on the main thread.
        _state.value = Event(CameraResult(promoIntent, storeTitle, storeDescription, storeSlug))
    }

    data class CameraResult(val intent: Intent, val storeTitle: String?, val storeDescription: String?, val storeSlug: String?)
}
