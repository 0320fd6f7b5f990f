/*
 * Holds two LiveData channels, one for the primary center string and one for the selected center,
 * and wraps each value in a new Event when it is set. The setters write the mutable inputs, and
 * the getters expose them only as read-only LiveData.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event
import com.brarelix.jalrovia.account.viewmodel.SelectedCenter

class SelectedCenterState {
    private val primaryCenterInput = MutableLiveData<Event<String>>()
    private val primaryCenterState: LiveData<Event<String>> = primaryCenterInput
    fun getPrimaryCenterState(): LiveData<Event<String>> = primaryCenterState

    private val selectedCenterInput = MutableLiveData<Event<SelectedCenter>>()
    private val selectedCenterState: LiveData<Event<SelectedCenter>> = selectedCenterInput
    fun getSelectedCenterState(): LiveData<Event<SelectedCenter>> = selectedCenterState

    /**
     * Both setters use the value setter, so they must be called on the main thread.
     */
    fun setSelectedCenter(selectedCenter: SelectedCenter) {
        selectedCenterInput.value = Event(selectedCenter)
    }

    fun setPrimaryCenter(selectedPrimaryCenter: String) {
        primaryCenterInput.value = Event(selectedPrimaryCenter)
    }
}
